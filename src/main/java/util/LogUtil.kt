package util

import android.util.Log

object LogUtil {
    fun logInfo(message: String, value: String?, tag: String) {
        Log.i(tag, message + value)
    }

    fun logW(message: String, value: String, tag: String) {
        Log.w(tag, message + value)
    }

    /** Debug line for [message], tagged with the caller's class; only when [always] or the log level allows. */
    fun d(message: String, caller: Any?, always: Boolean) {
        val tag = caller?.javaClass?.simpleName ?: "LogUtil"
        if (always || Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message)
    }
}
