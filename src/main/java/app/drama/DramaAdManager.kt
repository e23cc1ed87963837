package app.drama

/** The novel reader's middle-page ad providers, by the hash of the page's content layout. */
object DramaAdManager {
    private val providers = HashMap<String, Any>()
    private val shown = HashMap<String, Boolean>()

    fun register(key: String, provider: Any, isShown: Boolean) {
        providers[key] = provider
        shown[key] = isShown
    }
}
