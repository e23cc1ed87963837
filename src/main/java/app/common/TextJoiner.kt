package app.common

/** Joins a number into fixed text. */
object TextJoiner {
    @JvmStatic
    fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun prefixed(value: Int, prefix: String): String = prefix + value
}
