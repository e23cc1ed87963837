package app.common

import holder.AppContextHolder

/** Reads string resources through the application context. */
object ResourceStrings {
    @JvmStatic
    fun get(resId: Int): String = AppContextHolder.getAppContext().getString(resId)
}
