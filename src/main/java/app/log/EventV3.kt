package app.log

/** AppLog event kind packed as its own type. */
class EventV3 : BaseEvent()
