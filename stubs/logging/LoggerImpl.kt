// Stand-in for AppLog's logger ("{}" placeholders filled from args).
package logging

import android.util.Log

class LoggerImpl private constructor() {
    fun log(level: Int, tags: List<String>?, message: String, vararg args: Any?) {
        Log.println(if (level <= 1) Log.DEBUG else Log.INFO, TAG, fill(message, args))
    }

    fun error(tags: List<String>?, message: String, throwable: Throwable?, vararg args: Any?) {
        Log.e(TAG, fill(message, args), throwable)
    }

    private fun fill(message: String, args: Array<out Any?>): String {
        var text = message
        for (arg in args) text = text.replaceFirst("{}", arg.toString())
        return text
    }

    companion object {
        private const val TAG = "AppLog"
        private val instance = LoggerImpl()

        @JvmStatic
        fun getInstance(): LoggerImpl = instance
    }
}
