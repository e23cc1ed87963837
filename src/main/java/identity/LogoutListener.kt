/*
 * Callback on logout that asks the implementer to release its resources.
 */
package identity

interface LogoutListener {
    fun releaseResources()
}
