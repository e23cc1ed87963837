package reward

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.reward.AppStore
import com.kq.bjmfdj.data.GoldTask

/** The wait-time reward (task 105) of the player screen, from the welfare task the server reports. */
class RewardManager private constructor() {
    var activity: Activity? = null
    val rewardInfo = MutableLiveData<RewardInfo?>()

    /** Binds the reward to the player screen and reads the task's current state. */
    fun attach(activity: Activity) {
        this.activity = activity
        rewardInfo.value = fromTask(AppStore.task105.value)
    }

    private fun fromTask(task: GoldTask?): RewardInfo? {
        if (task == null) return null
        // The countdown text is empty once the wait is over and the reward can be claimed.
        val status = if (AppStore.countdownText.value.isNullOrEmpty()) RewardStatus.CAN_GET else RewardStatus.WAIT
        return RewardInfo(status, task.base_award.toLong())
    }

    companion object {
        @JvmStatic
        val instance by lazy { RewardManager() }
    }
}
