package update

import android.os.CountDownTimer

/**
 * A two-second timer. For an UpdateConfig it ends the check in progress; for the main screen it
 * resets the back-press count (its exitCount field) so that the next back shows the toast again.
 */
class ResetTimer(private val target: Any) : CountDownTimer(2000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (target is UpdateConfig) {
            target.checking = false
        } else {
            val field = target.javaClass.getDeclaredField("exitCount")
            field.isAccessible = true
            field.setInt(target, 0)
        }
    }
}
