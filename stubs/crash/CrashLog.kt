// Stand-in for the crash SDK's debug log.
package crash

import android.util.Log

object CrashLog {
    fun debug(message: String) {
        Log.d("CrashLog", message)
    }
}
