package common

import android.os.SystemClock

/** Drops repeated taps: a click counts only when 500 ms have passed since the last one that counted. */
object ClickChecker {
    private var lastClickTime = 0L

    @JvmStatic
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 500) return false
        lastClickTime = now
        return true
    }
}
