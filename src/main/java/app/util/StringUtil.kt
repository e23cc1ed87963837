package app.util

import android.text.TextUtils

object StringUtil {
    /** True when both are null or hold the same characters. */
    @JvmStatic
    fun sameText(first: String?, second: String?): Boolean = TextUtils.equals(first, second)
}
