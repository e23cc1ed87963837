package androidx.constraintlayout.core.state

import android.app.Activity
import android.view.View
import app.ad.RewardAdLoader
import app.welfare.CountdownState
import app.welfare.CountdownTimer
import com.kq.bjmfdj.utils.MessageEvent
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.sh.jgdj.R

/** Float layout hook (case 16): sets up a float's view once it is inflated. */
class FloatViewSetup(val kind: Int) : OnInvokeView {
    override fun invoke(view: View) {
        // The red-packet float (layout_my_hb) leads to the Welfare tab (event 8).
        if (view.tag == "layout_my_hb") view.setOnClickListener { cb.EventBus.getDefault().post(MessageEvent(8)) }
        // The treasure box float: a tap while it shows 立即领取 plays the countdown task's reward ad.
        if (view.id == R.id.conBx) view.setOnClickListener {
            val timer = CountdownTimer.lazyTimer.value
            val task = timer.task
            if (timer.timerState == CountdownState.CanGet && task != null)
                RewardAdLoader.loadRewardAd(timer.rewardInfo, view.context as Activity, task.base_ad_id ?: "", task, 0, 0, 32)
        }
    }
}
