package app.result

import android.os.Handler
import android.os.Looper
import app.welfare.CountdownState
import app.welfare.CountdownTimer
import task.BoxCountdown

/**
 * One second of the countdown (driven by the meal task's 1 s loop): the remaining time drops by
 * one, and at zero the reward can be claimed and the box countdown's finish action runs.
 */
class TimerResultCallback(@JvmField val kind: Int, @JvmField val timer: CountdownTimer) : () -> Unit {
    override fun invoke() {
        if (timer.remainingSeconds <= 0) return
        timer.remainingSeconds -= 1
        if (timer.remainingSeconds == 0) timer.timerState = CountdownState.CanGet
        timer.updateCountdownText()
        if (timer.remainingSeconds == 0) Handler(Looper.getMainLooper()).post { BoxCountdown.instance.onFinished?.invoke() }
    }
}
