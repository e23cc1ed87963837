package app.reward

import callbacks.DeviceIdSupplier
import com.kq.bjmfdj.data.GnThePostViewModel
import app.callbacks.ViewCallbackLambda
import kotlinx.coroutines.CoroutineScope
import app.flow.FlowHelper

class ActionFlowCollectLoad(
    private val viewModel: GnThePostViewModel,
    private val callback: DeviceIdSupplier
) : suspend (CoroutineScope) -> Unit {

    /**
     * callback is shared by the handler stage in mode 4 and ResultDispatcher in mode 3, so both
     * stages report to it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false, TurntableUpgradeCall()),
            ViewCallbackLambda(4, callback)
        ).collect(ResultDispatcher(3, callback, viewModel))
    }

}
