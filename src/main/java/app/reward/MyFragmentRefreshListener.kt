/*
 * Reacts to a Boolean result: on true, and only while the shared PlayController is initialized, it
 * asks the main activity's my fragment to reload.
 */
package app.reward

import app.drama.ContentType
import play.PlayController
import com.kq.bjmfdj.ui.main.MainActivity
import app.drama.ResultCallback

// Refreshes the "my" page once a change has been reported.
class MyFragmentRefreshListener : ResultCallback {
    override fun onResult(result: Any?) {
        // A null or non-Boolean result throws here.
        if (result as Boolean) {
            val mainState = PlayController.instance
            if (mainState.initialized) {
                val fragment = (mainState.mMainActivity as MainActivity).mMyFragment
                val historyType = ContentType.DJ
                fragment.refreshData()
            }
        }
    }
}
