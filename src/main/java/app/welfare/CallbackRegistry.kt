package app.welfare

import androidx.lifecycle.MutableLiveData

/**
 * Runnables run on each tick of liveData (PeriodicRefreshLambda posts one a second).
 */
class CallbackRegistry {
    val callbacks = ArrayList<Runnable>()
    val liveData = MutableLiveData<String>()
}
