package task

/** Welfare task list state: refresh() marks the list stale so the Welfare tab reloads it. */
class WelfareTaskManager private constructor() {
    @Volatile
    var needsReload = true
        private set

    var lastRefreshTime = 0L
        private set

    fun refresh() {
        needsReload = true
        lastRefreshTime = System.currentTimeMillis()
    }

    companion object {
        @JvmStatic
        val instance by lazy { WelfareTaskManager() }
    }
}
