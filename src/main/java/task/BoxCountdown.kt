package task

import androidx.lifecycle.MutableLiveData
import app.welfare.CountdownTimer

/** The treasure box countdown: the task-105 countdown text of CountdownTimer; onFinished when it reaches zero. */
class BoxCountdown private constructor() {
    val stateLiveData: MutableLiveData<String> get() = CountdownTimer.lazyTimer.value.timeText
    var onFinished: (() -> Unit)? = null

    companion object {
        @JvmStatic
        val instance by lazy { BoxCountdown() }
    }
}
