package manager

import androidx.lifecycle.viewModelScope
import app.drama.OaidHolder
import app.reward.AppViewModels
import app.reward.launchPostOaidFlow
import device.DeviceParams
import kotlinx.coroutines.launch
import prefs.SpStore

/**
 * Kind 0: the server has no OAID data yet, so the OAID setup of [holder] is marked to run again.
 * Kind 1: sends the cached OAID with the install code to the server, which answers with the
 * attribution parameters (PostResponseCollector 1).
 */
class OaidHolderTask(private val holder: OaidHolder, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> holder.initialized = false
            1 -> {
                val viewModel = AppViewModels.postViewModel
                val oaid = SpStore.get("").preferences.getString("device_register_oaid_refine", "") ?: ""
                val code = DeviceParams.build(holder.mActivity, false)["code"].toString()
                viewModel.viewModelScope.launch { launchPostOaidFlow(viewModel, oaid, code) }
            }
        }
    }
}
