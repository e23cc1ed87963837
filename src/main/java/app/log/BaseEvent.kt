package app.log

import org.json.JSONObject

/** An AppLog event as packed for upload. */
abstract class BaseEvent {
    var localId: Long = 0L

    var payload: Any? = null

    /** Common fields of every packed event. */
    open fun toPackJson(): JSONObject {
        val json = JSONObject()
        json.put("local_time_ms", System.currentTimeMillis())
        return json
    }
}
