package app.log

import android.util.Log

/** Log of ad callbacks. */
object AdLog {
    @JvmStatic
    fun log(message: String) {
        Log.d("AdLog", message)
    }
}
