/*
 * Writes use apply, so they are asynchronous to disk, and getString gives null for an absent key.
 */
package core

import android.content.SharedPreferences
import com.bytedance.applog.store.kv.IKVStore

/** AppLog's key-value store over one SharedPreferences file. */
class PrefsKvStore(private val preferences: SharedPreferences) : IKVStore {
    override fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, null)
}
