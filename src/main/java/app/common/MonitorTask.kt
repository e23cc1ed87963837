package app.common

/** A monitor task of the given kind over its target (kind 11: a main-looper monitor). */
class MonitorTask(@JvmField val type: Int, @JvmField val target: Any?)
