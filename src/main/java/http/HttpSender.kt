/*
 * Sends one request with optional headers and body; the result may be null.
 */
package http

interface HttpSender {
    fun sendRequest(type: String?, reqHeaders: HashMap<Any, Any>?, body: ByteArray?): HttpResponse?
}
