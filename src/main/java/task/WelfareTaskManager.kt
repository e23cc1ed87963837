package task

import app.reward.AppStore

/**
 * Welfare task list state: needsReload marks the list stale (a claim was sent); refresh() reloads
 * it when the Welfare tab is selected.
 */
class WelfareTaskManager private constructor() {
    @Volatile
    var needsReload = true

    var lastRefreshTime = 0L
        private set

    fun refresh() {
        needsReload = true
        lastRefreshTime = System.currentTimeMillis()
        AppStore.refreshAll(null)
    }

    companion object {
        @JvmStatic
        val instance by lazy { WelfareTaskManager() }
    }
}
