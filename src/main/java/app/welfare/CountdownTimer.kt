package app.welfare

import androidx.lifecycle.MutableLiveData
import com.kq.bjmfdj.data.GoldTask
import tasks.RewardResult
import x6.DramaAdapter

class CountdownTimer {

    var intervalSeconds = 0
    var rewardInfo = RewardResult()
    // 计时剩余
    var remainingSeconds = 0

    var timerState = CountdownState.Wait
    val timeText = MutableLiveData<String>()


    var task: GoldTask? = null
    var adHolder: DramaAdapter? = null
    var pendingAward = false
    var onClose: (() -> Unit)? = null
    /** Set when the reward ad's gold is claimed: the claim's answer (nextAward) is then shown. */
    var isRewarded by ::pendingAward

    fun updateCountdownText() {
        // E.g. 125 seconds shows "2:05"; seconds are zero-padded, minutes are not.
        val text = String.format("%d:%02d", remainingSeconds / 60, remainingSeconds % 60)
        timeText.postValue(text)
    }

    companion object {
        val lazyTimer = lazy { CountdownTimer() }
    }
}
