/*
 * One shared instance, reached through three equivalent companion accessors, writes everything
 * under the tag Logger. The tag argument becomes a bracketed prefix, and the level argument
 * changes the output only in log.
 */
package app.logging

import android.util.Log
import app.log.AppLogger

/**
 * The app's log sink: levelled messages with "{}" placeholders and tagged errors, written to logcat.
 */
class LoggerImpl private constructor() {

    fun log(level: Int, tag: Any?, message: String, vararg args: Any?) {
        Log.println(priority(level), TAG, format(tag, message, args))
    }

    fun logI(level: Int, tag: Any?, message: String?) {
        // A null message is logged as an empty string.
        Log.i(TAG, format(tag, message ?: "", emptyArray()))
    }

    fun logE(level: Int, throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(tag: Any?, message: String, throwable: Throwable?, vararg args: Any?) {
        Log.e(TAG, format(tag, message, args), throwable)
    }

    /**
     * Levels 0 to 3 map to verbose, debug, info and warn; 4 and any other value, including
     * negatives, log as error.
     */
    private fun priority(level: Int): Int = when (level) {
        0 -> Log.VERBOSE
        1 -> Log.DEBUG
        2 -> Log.INFO
        3 -> Log.WARN
        else -> Log.ERROR
    }

    /**
     * Example: tag 7, message "a {} b" and args [1] give "[7] a 1 b"; a null tag gives "a 1 b"
     * with no prefix.
     */
    private fun format(tag: Any?, message: String, args: Array<out Any?>): String {
        val text = AppLogger.format(message, args)
        return if (tag == null) text else "[$tag] $text"
    }

    companion object {
        private const val TAG = "Logger"
        private val logger = LoggerImpl()

        @JvmStatic
        fun getInstance(): LoggerImpl = logger

        @JvmStatic
        fun instance(): LoggerImpl = logger

        @JvmStatic
        fun getLogger(): LoggerImpl = logger
    }
}
