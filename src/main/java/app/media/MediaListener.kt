/*
 * Single no-argument callback; VendorIdProvider implements it with an empty body.
 */
package app.media

interface MediaListener {
    fun init()
}
