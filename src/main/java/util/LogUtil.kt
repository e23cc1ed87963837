package util

import android.util.Log

object LogUtil {
    fun logW(message: String, value: String, tag: String) {
        Log.w(tag, message + value)
    }
}
