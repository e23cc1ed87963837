package app.stats

import com.bytedance.applog.AppLog

/** Named event tracker: each event goes to the app's AppLog tracking. */
class EventLogger private constructor(val name: String) {

    fun onEvent(event: String) {
        AppLog.onEventV3(event, null)
    }

    companion object {
        private val loggers = HashMap<String, EventLogger>()

        @JvmStatic
        @Synchronized
        fun getInstance(name: String): EventLogger = loggers.getOrPut(name) { EventLogger(name) }
    }
}
