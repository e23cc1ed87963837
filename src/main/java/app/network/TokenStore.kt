package app.network

import prefs.SpStore

/**
 * The user's token from the server (register or login by code), kept in the default preferences
 * under saveUserToken and sent with every request by RetrofitProvider.
 */
object TokenStore {
    const val KEY = "saveUserToken"
    const val HEADER = "token"

    fun get(): String = runCatching { SpStore.get("").preferences.getString(KEY, "") ?: "" }.getOrDefault("")

    fun save(token: String?) {
        if (token.isNullOrEmpty()) return
        SpStore.get("").preferences.edit().putString(KEY, token).apply()
    }

    fun clear() {
        SpStore.get("").preferences.edit().remove(KEY).apply()
    }
}
