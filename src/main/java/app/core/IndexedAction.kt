package app.core

/** A log channel picked by [index]. */
class IndexedAction(@JvmField val index: Int)
