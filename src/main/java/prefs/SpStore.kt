/*
 * Keeps one SpStore per SharedPreferences file name in a map, so repeated get calls with the same
 * name share an instance; every write goes through apply(), which is asynchronous.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import holder.AppContextHolder

/** A named SharedPreferences file; the empty name is the app's default store. */
class SpStore private constructor(val preferences: SharedPreferences) {
    val prefs: SharedPreferences get() = preferences
    val sp: SharedPreferences get() = preferences

    fun put(key: String, value: String) = putString(key, value)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(name: String): SpStore = get(name)

        private val stores = HashMap<String, SpStore>()

        /**
         * Synchronized, so two threads cannot build two stores for the same file name.
         */
        @Synchronized
        fun get(name: String): SpStore {
            val context = AppContextHolder.getAppContext()
            // An empty name maps to the default store file, the package name plus _preferences;
            // for example, package com.x gives com.x_preferences.
            val fileName = name.ifEmpty { context.packageName + "_preferences" }
            return stores.getOrPut(fileName) {
                SpStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))
            }
        }
    }
}
