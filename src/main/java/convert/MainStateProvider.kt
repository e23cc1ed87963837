package convert

/** Once-per-process state of the tracking setup in SplashActivity.initTracking. */
object MainStateProvider {
    @Volatile
    var initTime: Long = -1L

    @Volatile
    var userConfig: Any? = null

    @Volatile
    var launchEventSent = false

    fun log(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
