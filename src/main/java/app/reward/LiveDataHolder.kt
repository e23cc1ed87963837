package app.reward

import androidx.lifecycle.MutableLiveData

/** Result of the loading request and whether one is under way. */
object LiveDataHolder {
    val result = MutableLiveData<String?>()

    @Volatile
    var isRequesting: Boolean = false
}
