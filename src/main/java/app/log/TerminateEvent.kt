package app.log

/** AppLog event kind packed as its own type. */
class TerminateEvent : BaseEvent()
