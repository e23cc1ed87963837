package post

import androidx.lifecycle.MutableLiveData

/** The last failed server call, and whether a config retry is under way. */
object ServerState {
    val errorLiveData = MutableLiveData<Throwable?>()

    @Volatile
    var isRetrying = false
}
