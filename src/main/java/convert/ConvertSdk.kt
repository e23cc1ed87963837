/*
 * init keeps the application context rather than the caller's, so no activity is held. report
 * wraps the channel, version, params and extra info into one JSON body sent under the event name.
 */
package convert

import android.content.Context
import com.bytedance.applog.AppLog
import org.json.JSONObject

/** Sends conversion events through AppLog once initialised with the application context. */
object ConvertSdk {
    @Volatile
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun report(channel: String, name: String, version: String?, params: JSONObject?, extraInfo: JSONObject?) {
        val body = JSONObject()
        body.put("channel", channel)
        body.put("event_version", version)
        body.put("params", params)
        body.put("extra_info", extraInfo)
        AppLog.onEventV3(name, body)
    }
}
