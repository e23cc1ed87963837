package app.reward

/** Outcome of an app event (e.g. a calendar reminder added) handed to its listener. */
class EventMessage(var success: Boolean = false)
