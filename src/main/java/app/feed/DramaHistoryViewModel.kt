package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The drama watch history; null after a failed load. */
class DramaHistoryViewModel : ViewModel() {
    val dramas = MutableLiveData<List<*>?>()
}
