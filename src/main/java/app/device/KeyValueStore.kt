package app.device

import android.content.SharedPreferences

/** String values kept in a preferences file. */
class KeyValueStore(val preferences: SharedPreferences) {
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
