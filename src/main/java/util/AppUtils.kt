package util

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.model.DJXEpisodeStatus

/** The player's follow list (追剧) and the episode statuses of the playing drama. */
class AppUtils private constructor() {
    /** Ids of the followed dramas, oldest first. */
    val followedIds = LinkedHashSet<Long>()

    /** Posts whether the last changed drama is followed. */
    val followLive = MutableLiveData<Boolean>()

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

    companion object {
        private val shared by lazy { AppUtils() }

        @JvmStatic
        fun getInstance(): AppUtils = shared
    }
}
