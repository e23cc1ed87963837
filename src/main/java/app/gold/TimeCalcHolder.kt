package app.gold

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.kq.bjmfdj.api.GnTimeCalcAndDone
import kotlinx.coroutines.launch

/** The app-wide watch-time counter. */
object TimeCalcHolder {
    private val timeCalc by lazy { GnTimeCalcAndDone() }

    fun instance(): GnTimeCalcAndDone = timeCalc

    /** Runs the ticker (GoldTimerCoroutine) while [owner] lives; each whole minute goes to doMinuteCallback. */
    fun start(owner: LifecycleOwner) {
        val timeCalc = instance()
        owner.lifecycleScope.launch { GoldTimerCoroutine(timeCalc).run() }
        timeCalc.mMinuteCallback.observe(owner, CallbackObserver(UpdateCallbackAdapter(0, timeCalc)))
    }
}
