package app.welfare

import app.common.Controllers
import app.drama.ResultCallback
import app.reward.AppStore

/**
 * After the turn-card post flow answers, the turn-card task (103) is claimed; kind 2: after the
 * subscribe task (112) answers, balances and tasks are fetched again.
 */
class TaskCallback(@JvmField val kind: Int, @JvmField val controller: WelfareController) : ResultCallback {
    override fun onResult(result: Any?) {
        if (kind == 2) return AppStore.refreshAward(null)
        val task = AppStore.taskData.value ?: return
        Controllers.welfare().claimTask(task)
    }
}
