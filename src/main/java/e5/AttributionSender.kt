package e5

import android.util.Log
import org.json.JSONObject

/** Sends attribution events; a failed send is kept for the next attempt. */
class AttributionSender {
    val failed = ArrayList<JSONObject>()

    fun handleFailure(data: JSONObject) {
        Log.w("AttributionSender", "send failed, kept for retry")
        synchronized(failed) { failed.add(data) }
    }
}
