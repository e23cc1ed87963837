package app.common

import java.net.HttpURLConnection
import org.json.JSONObject

/**
 * The AppLog HTTP client CallbackBridge.request sends through: its engine ([appLog]), the body
 * encryptor, and the receiver of a DJX result.
 */
open class ServiceClient(@JvmField val appLog: Any?, @JvmField val encryptor: Any?) {

    var lastResult: Boolean? = null

    open fun onResult(result: Boolean) {
        lastResult = result
    }

    companion object {
        /** The response headers as JSON: the last value of each named header. */
        @JvmStatic
        fun headersToJson(connection: HttpURLConnection): JSONObject {
            val json = JSONObject()
            for ((key, values) in connection.headerFields) {
                if (key != null && !values.isNullOrEmpty()) {
                    json.put(key, values[values.size - 1])
                }
            }
            return json
        }
    }
}
