package app.errors

import android.util.Log

/**
 * Result dispatch keyed by [type]: 19 is the DJX logout result handed through CallbackBridge,
 * 23 the drama lookup of a view log (target: PostViewDramaInfo), 28 the theater marquee item click
 * (target: TheaterFragment).
 */
class ResultCallback(@JvmField val type: Int, @JvmField val target: Any?) {

    var result: Any? = null

    fun onResult(result: Any?) {
        this.result = result
        Log.d(TAG, "type $type result $result")
    }

    fun onSuccess(list: List<*>) {
        result = list
        Log.d(TAG, "type $type loaded ${list.size}")
    }

    fun onError(message: String) {
        Log.w(TAG, "type $type error $message")
    }

    private companion object {
        const val TAG = "ResultCallback"
    }
}
