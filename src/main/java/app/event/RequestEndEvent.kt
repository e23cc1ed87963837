package app.event

import java.net.HttpURLConnection

/** Sent as "do_request_end" when an AppLog request has its answer (code -1 when it failed). */
class RequestEndEvent(
    val client: Any?,
    val uuid: String,
    val code: Int,
    val body: ByteArray?,
    val message: String?,
    val time: Long,
    val connection: HttpURLConnection?
)
