// Stand-in for APM-Insight's crash helpers: the settings key of a crash monitor.
package crash

object CrashUtils {
    @JvmStatic
    fun keyFor(monitor: Any?): String? = monitor?.javaClass?.name
}
