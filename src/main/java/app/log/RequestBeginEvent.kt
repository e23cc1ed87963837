package app.log

import java.net.HttpURLConnection
import org.json.JSONObject

/** Sent as "do_request_begin" before an AppLog request goes out. */
class RequestBeginEvent(
    val client: Any?,
    val connection: HttpURLConnection?,
    val uuid: String,
    val url: String?,
    val body: JSONObject?,
    val method: Byte,
    val time: Long
)
