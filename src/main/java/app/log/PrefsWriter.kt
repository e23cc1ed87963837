package app.log

import prefs.SpStore

/** Writes values into a named preferences file (the empty name is the default store). */
class PrefsWriter private constructor(private val store: SpStore) {

    fun put(key: String, value: String?): PrefsWriter {
        store.preferences.edit().putString(key, value).apply()
        return this
    }

    companion object {
        @JvmStatic
        fun create(name: String): PrefsWriter = PrefsWriter(SpStore.get(name))
    }
}
