package play

/** Ad preloading before the Welfare tab shows; with the ad stand-ins it only records the request. */
class AdPreloader private constructor() {
    var preloadRequested = false
        private set

    fun preload() {
        preloadRequested = true
    }

    companion object {
        @JvmStatic
        val instance by lazy { AdPreloader() }
    }
}
