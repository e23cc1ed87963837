package app.welfare

import app.common.Controllers
import app.drama.ResultCallback
import app.reward.AppStore

/**
 * After the turn-card post flow answers (the data refresher's status), the turn-card task (103) is claimed; kind 2: after the
 * subscribe task (112) answers, balances and tasks are fetched again.
 */
class TaskCallback(@JvmField val kind: Int, @JvmField val controller: WelfareController) : ResultCallback {
    override fun onResult(result: Any?) {
        if (kind == 2) return AppStore.refreshAward(null)
        // The refresh's request answered.
        config.GnConfigProvider.dataRefresher().statusData.postValue(result)
        val task = AppStore.taskData.value ?: return
        Controllers.welfare().claimTask(task)
    }
}
