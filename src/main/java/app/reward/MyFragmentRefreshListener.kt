package app.reward

import app.drama.ContentType
import app.drama.MainState
import app.drama.ResultCallback

// Refreshes the "my" page once a change has been reported.
class MyFragmentRefreshListener : ResultCallback {
    /**
     * result must be a Boolean. A false result, or an inactive main state, leaves the page alone.
     */
    override fun onResult(result: Any) {
        if (result as Boolean) {
            val mainState = MainState.instance
            if (mainState.isActive) {
                val fragment = mainState.mMainActivity.getMyFragment()
                val historyType = ContentType.DJ
                fragment.refreshData()
            }
        }
    }
}
