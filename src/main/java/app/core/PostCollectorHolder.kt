package app.core

import app.welfare.TurnCardItem
import app.welfare.WelfareController

/** A turn card's click: the controller fetches or claims the turn-card task. */
class PostCollectorHolder(@JvmField val kind: Int, @JvmField val controller: WelfareController) : (TurnCardItem) -> Unit {
    override fun invoke(item: TurnCardItem) {
        controller.mFragment.turnCardAdapter?.loading = true
        controller.doGetData()
    }

    fun setLoading(loading: Boolean) {
        controller.mFragment.turnCardAdapter?.loading = loading
    }
}
