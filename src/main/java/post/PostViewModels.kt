/*
 * Extension helpers on GnThePostViewModel. The config refresh launches two independent coroutines
 * in its viewModelScope. The user, coin and task refreshes delegate to AppStore, and event reports
 * are fire-and-forget.
 */
package post

import androidx.lifecycle.viewModelScope
import app.flow.FlowHelper
import app.reward.AdLoadAction
import app.reward.AppViewModels
import app.reward.AppStore
import com.kq.bjmfdj.data.GnThePostViewModel
import kotlinx.coroutines.launch

/** The app-wide GnThePostViewModel. */
val postViewModel: GnThePostViewModel get() = AppViewModels.postViewModel

fun GnThePostViewModel.refreshConfig() {
    viewModelScope.launch { fetchInitConfig() }
    viewModelScope.launch { AdLoadAction(this@refreshConfig, this@refreshConfig)() }
}

fun GnThePostViewModel.refreshUserInfo() = AppStore.refreshUser(this)

fun GnThePostViewModel.refreshCoins() = AppStore.refreshMoney(this)

fun GnThePostViewModel.refreshTasks() = AppStore.refreshTaskState(this)

/** Reports an app event (e.g. 105 main screen shown, 116 welfare opened) to the server. */
fun GnThePostViewModel.reportEvent(id: Int) {
    // runCatching drops any failure of the report, so it cannot crash the scope.
    viewModelScope.launch { runCatching { FlowHelper.api.reportEvent(id) } }
}
