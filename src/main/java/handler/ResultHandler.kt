/*
 * Asks whether a callback is registered for a given runnable and type.
 */
package handler

interface ResultHandler {
    fun hasCallback(runnable: Runnable?, type: Any?): Boolean
}
