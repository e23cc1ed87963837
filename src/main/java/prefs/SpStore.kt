package prefs

import android.content.Context
import android.content.SharedPreferences
import holder.AppContextHolder

/** A named SharedPreferences file; the empty name is the app's default store. */
class SpStore private constructor(val preferences: SharedPreferences) {
    companion object {
        private const val DEFAULT_NAME = "sp_store"
        private val stores = HashMap<String, SpStore>()

        @Synchronized
        fun get(name: String): SpStore {
            val fileName = name.ifEmpty { DEFAULT_NAME }
            return stores.getOrPut(fileName) {
                SpStore(AppContextHolder.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE))
            }
        }
    }
}
