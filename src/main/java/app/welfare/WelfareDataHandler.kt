package app.welfare

import app.common.Controllers
import app.reward.AppStore
import config.GnConfigProvider

/**
 * LiveData handlers of WelfareController: 0 a finished refresh, 1 user info (the bonus-time bar),
 * 6 a claim sent (the new-user block hides when both of its rows are gone); the others only
 * need the screen to be bound.
 */
class WelfareDataHandler(@JvmField val controller: WelfareController, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> GnConfigProvider.dataRefresher().loading = false
            1 -> WelfareController.showGoldBonusTime(controller)
            6 -> {
                Controllers.welfare().needRefresh = true
                WelfareController.hideNewWelfareIfEmpty(controller)
            }
            7 -> AppStore.refreshAll(null)
        }
    }
}
