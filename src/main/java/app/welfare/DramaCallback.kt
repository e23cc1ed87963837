package app.welfare

import y6.DramaManager

/** Result of a followed-dramas page load: 1 refreshes the My tab's edit entry. */
class DramaCallback(val kind: Int, val manager: DramaManager) : () -> Unit {
    override fun invoke() {
        val fragment = manager.dramaListFragment ?: return
        manager.updateEmptyState(fragment)
    }
}
