package app.net

/** An HTTP answer other than 200: its status code and message. */
class HttpResponseException(val code: Int, message: String?) : Exception(message)
