package cb

import java.lang.reflect.Method

/** One subscriber method: the method, its event type and its annotation values. */
class SubscriberMethod(
    @JvmField val method: Method,
    @JvmField val eventType: Class<*>,
    @JvmField val threadMode: ThreadMode,
    @JvmField val priority: Int,
    @JvmField val sticky: Boolean
)
