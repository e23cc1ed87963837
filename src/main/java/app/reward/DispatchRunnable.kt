/*
 * Wraps one viewModel.handleCode call in a Runnable, so code, activity, flag and callBack are
 * passed on unchanged each time run is invoked.
 */
package app.reward

import android.app.Activity
import com.kq.bjmfdj.data.GnThePostViewModel

/**
 * 调用 viewModel.handleCode 的 Runnable
 */
class DispatchRunnable(
    private val viewModel: GnThePostViewModel,
    private val code: String,
    private val activity: Activity,
    private val flag: Boolean,
    private val callBack: (Any?) -> Any?
) : Runnable {

    override fun run() {
        viewModel.handleCode(
            code, activity, flag, callBack
        )
    }
}
