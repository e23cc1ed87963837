package app.time

import java.util.concurrent.TimeUnit

/** A time unit as used by the report timers. */
class TimeUnitWrapper(@JvmField val unit: TimeUnit)
