package app.log

import prefs.SpStore

/** Writes values into a named preferences file (the empty name is the default store). */
class EventLogger private constructor(private val store: SpStore) {

    fun put(key: String, value: String?): EventLogger {
        store.preferences.edit().putString(key, value).apply()
        return this
    }

    companion object {
        @JvmStatic
        fun create(name: String): EventLogger = EventLogger(SpStore.get(name))
    }
}
