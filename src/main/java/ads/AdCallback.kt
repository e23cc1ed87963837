/*
 * Declares one callback, onStop, that implementers are told through.
 */
package ads

interface AdCallback {
    fun onStop()
}
