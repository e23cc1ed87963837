package app.core

import app.welfare.TurnCardItem
import app.welfare.WelfareController

/**
 * kind 5: a turn card's click, the controller fetches or claims the turn-card task. kind 29: the meal
 * popup's ad callback holder (target the PopCardFragment); the ad stand-in never calls it.
 */
class PostCollectorHolder(@JvmField val kind: Int, @JvmField val target: Any) : (TurnCardItem) -> Unit {
    val controller: WelfareController get() = target as WelfareController

    override fun invoke(item: TurnCardItem) {
        controller.mFragment.turnCardAdapter?.loading = true
        controller.doGetData()
    }

    fun setLoading(loading: Boolean) {
        controller.mFragment.turnCardAdapter?.loading = loading
    }
}
