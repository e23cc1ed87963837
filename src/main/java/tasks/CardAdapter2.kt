package tasks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A reward's result, observed like LiveData; without a lifecycle owner the observer stays for good.
 */
class CardAdapter2 {
    private val data = MutableLiveData<Any?>()

    val value: Any? get() = data.value

    fun postValue(value: Any?) = data.postValue(value)

    fun observe(owner: LifecycleOwner?, observer: Observer<Any?>) {
        if (owner == null) data.observeForever(observer) else data.observe(owner, observer)
    }
}
