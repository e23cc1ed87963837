package app.core

import android.view.View
import app.ads.AdCloseListener
import app.welfare.TurnCardItem
import app.welfare.WelfareController
import com.kq.bjmfdj.ui.popCard.PopCardFragment

/**
 * kind 5: a turn card's click, the controller fetches or claims the turn-card task. kind 29: the meal
 * popup's feed-ad callback (target the PopCardFragment): the loaded ad shows in its ad area, and its close hides it.
 */
class PostCollectorHolder(@JvmField val kind: Int, @JvmField val target: Any) : (TurnCardItem) -> Unit, AdCloseListener {
    val controller: WelfareController get() = target as WelfareController

    override fun invoke(item: TurnCardItem) {
        controller.mFragment.turnCardAdapter?.loading = true
        controller.doGetData()
    }

    fun setLoading(loading: Boolean) {
        controller.mFragment.turnCardAdapter?.loading = loading
    }

    override fun showAdClose(value: Any?) {
        (target as PopCardFragment).binding?.flAD?.visibility = View.VISIBLE
    }

    override fun hideAdClose() {
        (target as PopCardFragment).binding?.flAD?.visibility = View.GONE
    }
}
