package app.bridge

import org.json.JSONObject

/** One main-looper report: the message being handled, how long, CPU time and messages seen. */
class MonitorSnapshot {
    @JvmField
    var scene: String? = null

    @JvmField
    var duration = 0L

    @JvmField
    var cpuTime = 0L

    @JvmField
    var messageCount = 0

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("scene", scene)
        json.put("duration", duration)
        json.put("cpu_time", cpuTime)
        json.put("message_count", messageCount)
        return json
    }
}
