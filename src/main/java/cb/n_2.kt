package cb

import java.lang.reflect.Method

/** One subscriber method: the method, its event type and its annotation values. */
class n_2(
    @JvmField val a: Method,
    @JvmField val b: Class<*>,
    @JvmField val c: ThreadMode,
    @JvmField val d: Int,
    @JvmField val e: Boolean
)
