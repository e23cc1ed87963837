package app.links

import android.util.Log

/** Logs a caught error under a tag. */
object ErrorLog {
    @JvmStatic
    fun log(tag: String, throwable: Throwable) {
        Log.w(tag, throwable)
    }
}
