package tasks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.feed.ResultObserver

/**
 * A reward's result, observed like LiveData; without a lifecycle owner the observer stays for good.
 */
class RewardResult {
    private val data = MutableLiveData<Any?>()

    val value: Any? get() = data.value

    fun postValue(value: Any?) = data.postValue(value)

    /** observer is an Observer, a ResultObserver or a one-argument function. */
    @Suppress("UNCHECKED_CAST")
    fun observe(owner: LifecycleOwner?, observer: Any) {
        val target = observer as? Observer<Any?>
            ?: (observer as? ResultObserver)?.let { Observer<Any?>(it::handleResult) }
            ?: Observer<Any?> { value -> (observer as? Function1<Any?, Any?>)?.invoke(value) }
        if (owner == null) data.observeForever(target) else data.observe(owner, target)
    }
}
