/*
 * A process-wide main-thread Handler, created lazily on first use, and a cursor close that
 * swallows any exception.
 */
package app.oaid

import android.database.Cursor
import android.os.Handler
import android.os.Looper

object CommonUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun mainThread(): Handler = mainHandler

    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        try {
            cursor?.close()
        } catch (ignored: Exception) {
        }
    }
}
