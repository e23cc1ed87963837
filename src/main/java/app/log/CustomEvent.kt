package app.log

/** An AppLog event of a custom [category]. */
class CustomEvent(@JvmField val category: String) : BaseEvent()
