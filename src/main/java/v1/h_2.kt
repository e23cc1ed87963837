package v1

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences store by file name; an empty name is the app's default file. */
class h_2 private constructor(@JvmField val a: SharedPreferences) {

    fun c(key: String, value: String) {
        a.edit().putString(key, value).apply()
    }

    companion object {
        private val stores = HashMap<String, h_2>()
        private lateinit var context: Context

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun a(name: String): h_2 = synchronized(stores) {
            stores.getOrPut(name) {
                val fileName = if (name.isEmpty()) context.packageName + "_preferences" else name
                h_2(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))
            }
        }
    }
}
