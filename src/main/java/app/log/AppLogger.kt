package app.log

import android.util.Log

/** The AppLog engine's logger: messages use "{}" placeholders filled from the arguments in order. */
class AppLogger(private val tag: String) {

    fun debug(category: Int, source: Any?, message: String, vararg args: Any?) {
        Log.d(tag, format(message, args))
    }

    fun warn(category: Int, source: Any?, message: String) {
        Log.w(tag, message)
    }

    fun error(category: Int, source: Any?, message: String) {
        Log.e(tag, message)
    }

    fun exception(category: Int, throwable: Throwable, message: String) {
        Log.e(tag, message, throwable)
    }

    fun logException(source: Any?, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    companion object {
        /** The message with each "{}" replaced by the next argument; placeholders past the last argument stay. */
        fun format(message: String, args: Array<out Any?>): String {
            val text = StringBuilder()
            var start = 0
            for (arg in args) {
                val index = message.indexOf("{}", start)
                if (index < 0) break
                text.append(message, start, index).append(arg)
                start = index + 2
            }
            return text.append(message, start, message.length).toString()
        }
    }
}
