/*
 * Callback that takes a limit-ad-tracking value of any type, including null.
 */
package monitor

interface ResultCallback {
    fun setLimitAdTracking(value: Any?)
}
