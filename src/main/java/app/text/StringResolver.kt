package app.text

/** Resolves a named string value, through [ResolveOptions] when given; also compares two values. */
interface StringResolver {
    fun resolveString(value: Any?, name: String, options: ResolveOptions?): String?

    fun isSame(first: Any?, second: Any?): Boolean

    fun isValid(value: Any?): Boolean
}
