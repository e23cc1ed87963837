/*
 * Handles the results of post requests, and the mode given at construction picks the branch. Mode
 * 0 ignores the value, posts event 101 and refreshes state. Mode 1 reads an OAID parameters
 * response. Mode 2 writes a certificate string to internal storage and then requests device ids.
 * Any other mode publishes the next award and refreshes the award. Each cast assumes the upstream
 * flow emits the matching response type, so a collector built with the wrong mode throws
 * ClassCastException.
 */
package app.reward

import android.content.Context
import android.util.Log
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.data.NextAward
import com.kq.bjmfdj.data.OAIDReturnJLParams
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.utils.oaid.DemoHelper
import core.ServiceLocator
import kotlinx.coroutines.flow.FlowCollector
import app.drama.OaidHolder
import manager.OaidHolderTask
import prefs.SpStore
import app.log.AppSupport

class PostResponseCollector (
    private val viewModel: GnThePostViewModel,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                AppStore.postEvent(viewModel, 101)
                AppStore.refreshState(viewModel)
            }

            1 -> {
                val response = value as BaseResponse<OAIDReturnJLParams>
                val code = response.code
                // Only a code of exactly 1 is handled, and a null or different code drops the
                // value.
                if (code != null && code == 1) {
                    if (response.data == null) {
                        // no data yet: schedule the holder task, at most twice
                        if (viewModel.oaidRetries < 2) {
                            val holder = OaidHolder.lazyInstance.value
                            AppSupport.adManager().execute(OaidHolderTask(holder, 0))
                            // The counter lives on the view model, so the limit holds across
                            // collectors that share it: a task is scheduled at counts 0 and 1, and
                            // nothing happens at 2.
                            viewModel.oaidRetries++
                        }
                    } else {
                        val params = response.data!!
                        ServiceLocator.firstRunTracker()
                        val metaInfo = params.ug_param1
                        // only done once, guarded by the "is_first_run" flag
                        if (!SpStore.get("").preferences.getBoolean("is_first_run", false)) {
                            SpStore.get("").preferences.edit().putBoolean("is_first_run", true).apply()
                            com.bumptech.glide.CrashMonitor.getInstance().send(com.ss.ttvideoengine.b(metaInfo, 1))
                        }
                    }
                }
            }

            2 -> {
                val created = value as BaseResponse<String?>
                Log.e("lmh", "DemoHelper getOaidKey --> 获取oaid证书内容成功!")
                val oaidKey = created.data
                if (oaidKey != null) {
                    // Both `!!` reads throw if no activity is set, and the certificate file is
                    // written before the device id request is made.
                    val activity = viewModel.currentActivity.value!!
                    DemoHelper.writeToInternal(
                        activity as Context,
                        "com.kq.bjmfdj.cert.pem",
                        oaidKey
                    )
                    val anotherActivity = viewModel.currentActivity.value!!
                    // The current activity must be a MainActivity, or this cast throws.
                    val finalActivity = anotherActivity as MainActivity
                    val helper = DemoHelper(finalActivity)
                    helper.getDeviceIds(finalActivity, true, false, false)
                }
            }

            else -> {
                val response = value as BaseResponse<NextAward?>
                val nextAward = response.data
                if (nextAward != null) {
                    AppStore.nextAwardData.postValue(nextAward)
                }
                // The award is refreshed even when the response has no data.
                AppStore.refreshAward(viewModel)
            }
        }
    }
}
