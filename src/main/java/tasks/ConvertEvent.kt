package tasks

import convert.ConvertSdk
import org.json.JSONObject

/** One conversion event; [dispatch] and [send] hand it to ConvertSdk under a channel tag. */
class ConvertEvent(val name: String) {
    var extraInfo: JSONObject? = null
    var params: JSONObject? = null
    var eventVersion: String? = null

    fun dispatch(channel: String) {
        ConvertSdk.report(channel, name, eventVersion, params, extraInfo)
    }

    fun send(channel: String) = dispatch(channel)

    companion object {
        /** The current play session id, set by session.PlaySessionManager.start. */
        @Volatile
        var session: String? = null

        /** When the app last came to the foreground; -1 until then. */
        @Volatile
        var lastLaunchTime: Long = -1L
    }
}
