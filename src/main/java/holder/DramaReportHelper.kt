/*
 * Builds a deep_link event from the link's content type, drama id and message. It logs the event
 * and sends it through AppLog, either on the calling thread or queued on a background thread.
 */
package holder

import android.util.Log
import com.bytedance.applog.AppLog
import deeplink.DeepLinkHolder
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Reports drama entry events and runs drama background tasks off the main thread. */
class DramaReportHelper {
    /**
     * A single thread, so queued reports and tasks run one at a time in the order they were
     * submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun report(message: String, link: DeepLinkHolder, immediate: Boolean) {
        val params = JSONObject()
        params.put("content_type", link.contentType.name)
        params.put("drama_id", link.dramaId)
        params.put("message", message)
        if (immediate) {
            send(params)
        } else {
            runTask { send(params) }
        }
    }

    fun runTask(task: Runnable) {
        executor.execute(task)
    }

    private fun send(params: JSONObject) {
        Log.i("DramaReportHelper", "deep_link $params")
        AppLog.onEventV3("deep_link", params)
    }
}
