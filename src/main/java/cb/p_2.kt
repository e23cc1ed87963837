package cb

import java.util.concurrent.ConcurrentHashMap

/** Subscriber method cache and the pool of scan states. */
object p_2 {
    @JvmField
    val a: MutableMap<Class<*>, List<n_2>> = ConcurrentHashMap()

    @JvmField
    val b = arrayOfNulls<o_2>(4)
}
