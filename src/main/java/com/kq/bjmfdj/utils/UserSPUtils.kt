package com.kq.bjmfdj.utils

import prefs.SpStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The signed-in user's values in the default SP store, and the date strings the app stores. */
object UserSPUtils {
    private const val DATE = "yyyy-MM-dd"

    fun getToken(): String = SpStore.get("").preferences.getString("saveUserToken", "") ?: ""

    fun getUserId(): Long = SpStore.get("").preferences.getLong("saveUserId", 0L)

    fun saveUserId(id: Long) = SpStore.get("").preferences.edit().putLong("saveUserId", id).apply()

    fun getTeenagerPassword(): String? = SpStore.get("").preferences.getString("teenagerPassword", null)

    fun getCurrentDate(): String = SimpleDateFormat(DATE, Locale.US).format(Date())

    fun getCurrentTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    /** Whole calendar days from [start] to [end]; either may be a date or a date and time. */
    fun getDaysDifference(start: String, end: String): Long {
        val format = SimpleDateFormat(DATE, Locale.US)
        val from = format.parse(start.take(DATE.length))!!.time
        val to = format.parse(end.take(DATE.length))!!.time
        return TimeUnit.MILLISECONDS.toDays(to - from)
    }
}
