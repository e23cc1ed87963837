package com.kq.bjmfdj.api

import android.util.Log
import androidx.lifecycle.MutableLiveData

/**
 * Counts watch seconds; each whole minute is posted to mMinuteCallback, and doMinuteCallback
 * takes the minute when it is handled: it fetches the daily coin task (101) again, and the
 * request reports the watch seconds (every request does, as its Watch-Sec header).
 */
class GnTimeCalcAndDone {
    var mTotalSec: Long = 0L
    val mMinuteCallback = MutableLiveData<Long>()
    var isPaused: Boolean = false

    fun doMinuteCallback(minute: Long) {
        Log.i("GnTimeCalcAndDone", "minute $minute, total seconds $mTotalSec")
        app.reward.AppStore.requestTask(null, 101)
    }
}
