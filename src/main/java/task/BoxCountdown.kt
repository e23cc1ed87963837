package task

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/** The treasure box countdown: remaining seconds in stateLiveData, onFinished at zero. */
class BoxCountdown private constructor() {
    val stateLiveData = MutableLiveData<Int>()
    var onFinished: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    fun start(seconds: Int) {
        timer?.cancel()
        stateLiveData.value = seconds
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                stateLiveData.value = ((millisUntilFinished + 999) / 1000).toInt()
            }

            override fun onFinish() {
                stateLiveData.value = 0
                onFinished?.invoke()
            }
        }.start()
    }

    companion object {
        @JvmStatic
        val instance by lazy { BoxCountdown() }
    }
}
