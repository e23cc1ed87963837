package core

import android.content.SharedPreferences

/**
 * The OAID cache: [store] is a [PrefsKvStore] (read with [readFromKv]) or the SharedPreferences
 * themselves (read with [readFromPrefs]); the record sits under "oaid".
 */
class OaidCache(@JvmField val store: Any) {
    fun readFromKv(): OaidModel? = OaidModel.fromJson((store as PrefsKvStore).getString("oaid"), 0)

    fun readFromPrefs(): OaidModel? = OaidModel.fromJson((store as SharedPreferences).getString("oaid", null), 1)
}
