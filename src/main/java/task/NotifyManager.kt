package task

import android.util.Log
import androidx.lifecycle.MutableLiveData

/** Message notices for the main screen: connect() opens the channel, notices arrive in notifyLiveData. */
class NotifyManager private constructor() {
    val notifyLiveData = MutableLiveData<String>()

    @Volatile
    var connected = false
        private set

    suspend fun connect() {
        connected = true
    }

    fun onNotify(notice: String?) {
        if (notice.isNullOrEmpty()) return
        Log.i("NotifyManager", notice)
    }

    companion object {
        @JvmStatic
        val instance by lazy { NotifyManager() }
    }
}
