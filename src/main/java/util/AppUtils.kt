package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.sdk.djx.model.DJXEpisodeStatus

/** The player's follow list (追剧) and the episode statuses of the playing drama. */
class AppUtils private constructor() {
    /** Ids of the followed dramas, oldest first. */
    val followedIds = LinkedHashSet<Long>()

    /** Posts whether the last changed drama is followed; an observer hears the changes made after it joined. */
    val followLive = ChangeLiveData<Boolean>()

    val episodeLive = MutableLiveData<List<DJXEpisodeStatus>?>()

    fun isFollowed(id: Long): Boolean = followedIds.contains(id)

    /** Follows the drama, or unfollows it when already followed. */
    fun addReserveTheater(id: Long) {
        if (!followedIds.remove(id)) followedIds.add(id)
        followLive.postValue(followedIds.contains(id))
    }

    fun removeReserveTheater(id: Long) {
        if (followedIds.remove(id)) followLive.postValue(false)
    }

    /** A LiveData that does not hand its earlier value to an observer joining later. */
    class ChangeLiveData<T> : MutableLiveData<T>() {
        private var changes = 0

        override fun setValue(value: T) {
            changes++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val seen = changes
            super.observe(owner, Observer { if (changes > seen) observer.onChanged(it) })
        }
    }

    companion object {
        private val shared by lazy { AppUtils() }

        @JvmStatic
        fun getInstance(): AppUtils = shared
    }
}
