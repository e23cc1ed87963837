/*
 * HTTP result holding the status code and the raw body bytes.
 */
package http

class HttpResponse(val status: Int, val body: ByteArray)
