package app.common

import prefs.SpStore

/** Edits a named preferences file (the empty name is the default store). */
class Prefs private constructor(private val store: SpStore) {

    fun remove(key: String) {
        store.preferences.edit().remove(key).apply()
    }

    companion object {
        @JvmStatic
        fun get(name: String): Prefs = Prefs(SpStore.get(name))
    }
}
