package app.text

/** How a value is resolved; [resolver] answers the nested lookups. */
fun interface ResolveOptions {
    fun resolve(text: String?, name: String, resolver: StringResolver): Any?
}
