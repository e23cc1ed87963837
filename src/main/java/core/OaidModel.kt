package core

import org.json.JSONException
import org.json.JSONObject

/**
 * One OAID lookup as cached under "oaid" in the device_register_oaid_refine store; [source] is 0 for
 * the key-value cache and 1 for the SharedPreferences cache.
 */
class OaidModel(
    val id: String?,
    val requestId: String?,
    val isTrackLimited: Boolean?,
    val takeMs: Long,
    val time: Long,
    val queryCount: Int,
    val hwIdVersionCode: Long?,
    val source: Int
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("id", id)
        json.put("req_id", requestId)
        json.put("is_track_limited", isTrackLimited)
        json.put("take_ms", takeMs)
        json.put("time", time)
        json.put("query_times", queryCount)
        json.put("hw_id_version_code", hwIdVersionCode)
        return json
    }

    /** The same fields as [toJson], as text values; absent ones are left out. */
    fun toParams(): Map<String, String> {
        val json = toJson()
        val params = LinkedHashMap<String, String>()
        for (key in json.keys()) {
            params[key] = json.get(key).toString()
        }
        return params
    }

    override fun toString(): String = toJson().toString()

    companion object {
        /** Parses a cached record; null or unreadable text gives null. */
        fun fromJson(text: String?, source: Int): OaidModel? {
            if (text.isNullOrEmpty()) return null
            return try {
                val json = JSONObject(text)
                OaidModel(
                    json.optString("id", null),
                    json.optString("req_id", null),
                    if (json.has("is_track_limited")) json.optBoolean("is_track_limited") else null,
                    json.optLong("take_ms", -1),
                    json.optLong("time", -1),
                    json.optInt("query_times", -1),
                    if (json.has("hw_id_version_code")) json.optLong("hw_id_version_code", -1) else null,
                    source
                )
            } catch (e: JSONException) {
                null
            }
        }
    }
}
