package app.device

import android.os.Handler
import org.json.JSONObject

/**
 * The device-register engine: its current request header and the handler that takes its
 * messages (17: device ids loaded, the ids map as obj).
 */
class DeviceEngine(val headerSource: HeaderSource, val handler: Handler) {

    fun interface HeaderSource {
        fun header(): JSONObject
    }
}
