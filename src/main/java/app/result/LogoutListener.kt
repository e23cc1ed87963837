/*
 * A single-method listener whose implementers are called through logoutUpdate.
 */
package app.result

interface LogoutListener {
    fun logoutUpdate()
}
