package app.monitor

import android.os.SystemClock
import android.util.Log
import java.net.URL

/** Logs the outcome and duration of an AppLog request for its engine's monitor. */
object NetMonitor {
    fun reportResponse(monitor: Any?, url: URL, startRealtime: Long, code: Int, message: String?) {
        val duration = SystemClock.elapsedRealtime() - startRealtime
        Log.d("NetMonitor", "${url.path} $code $message ${duration}ms")
    }
}
