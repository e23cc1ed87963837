/*
 * Caches one SharedPrefsStore per file name, so repeated get calls share one wrapper. init must
 * run before the first get, because get reads the application context stored there.
 */
package v1

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences store by file name; an empty name is the app's default file. */
class SharedPrefsStore private constructor(@JvmField val preferences: SharedPreferences) {

    fun putString(key: String, value: String) {
        // apply saves in the background; the new value is readable from preferences at once.
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private val stores = HashMap<String, SharedPrefsStore>()
        private lateinit var context: Context

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun get(name: String): SharedPrefsStore = synchronized(stores) {
            stores.getOrPut(name) {
                // An empty name maps to the file that default preferences use. Example: package
                // a.b gives "a.b_preferences".
                val fileName = if (name.isEmpty()) context.packageName + "_preferences" else name
                SharedPrefsStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))
            }
        }
    }
}
