package cb

import java.util.concurrent.ConcurrentHashMap

/** Subscriber method cache and the pool of scan states. */
object SubscriberMethodFinder {
    @JvmField
    val METHOD_CACHE: MutableMap<Class<*>, List<SubscriberMethod>> = ConcurrentHashMap()

    @JvmField
    val FIND_STATE_POOL = arrayOfNulls<FindState>(4)
}
