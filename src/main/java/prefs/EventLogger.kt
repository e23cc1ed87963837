package prefs

import android.content.SharedPreferences

/** A named preferences store (the empty name is the default one) with a string writer. */
class EventLogger private constructor(val sp: SharedPreferences) {
    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun get(name: String): EventLogger = EventLogger(SpStore.get(name).preferences)
    }
}
