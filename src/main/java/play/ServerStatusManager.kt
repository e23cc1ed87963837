package play

import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.kq.bjmfdj.api.ServerStatus

/** Server status events (e.g. EVENT_SERVER_ERROR), observed by the main screen. */
class ServerStatusManager private constructor() {
    val statusLiveData = MutableLiveData<String>()

    fun observeStatus(owner: LifecycleOwner, name: String) {
        statusLiveData.observe(owner) { status -> Log.w("ServerStatus", "$name: $status") }
    }

    fun dispatch(status: String, context: Context, immediate: Boolean) {
        if (immediate && Looper.myLooper() == Looper.getMainLooper()) statusLiveData.value = status else statusLiveData.postValue(status)
        Log.i("ServerStatus", "dispatch $status from ${context.javaClass.simpleName}")
    }

    companion object {
        @JvmStatic
        val instance by lazy { ServerStatusManager() }

        /** The last server status the app saw; a non-zero code is an error. */
        @JvmStatic
        val mServerStatusLiveData = MutableLiveData<ServerStatus>()
    }
}
