package app.errors

import java.util.Random

/** A per-thread value; kind 4 gives each thread its own java.util.Random. */
class RandomPool(val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = when (kind) {
        4 -> Random()
        else -> null
    }
}
