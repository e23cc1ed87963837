package app.log

import org.json.JSONObject

/** Checks on AppLog server responses. */
object ResponseChecker {
    @JvmStatic
    fun hasLogId(response: JSONObject): Boolean = response.optString("x-tt-logid").isNotEmpty()
}
