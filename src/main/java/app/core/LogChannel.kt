package app.core

/** A log channel picked by [index]. */
class LogChannel(@JvmField val index: Int)
