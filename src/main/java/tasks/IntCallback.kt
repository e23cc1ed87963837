package tasks

import app.reward.AppStore

/** Fetches the task of the given base_id again (the calendar dialog's reminder task). */
class IntCallback : (Int) -> Unit {
    override fun invoke(baseId: Int) {
        AppStore.requestTask(null, baseId)
    }
}
