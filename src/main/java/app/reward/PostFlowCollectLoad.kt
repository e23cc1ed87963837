/*
 * Subscribes to a task as a suspend action. The SubscribeTaskCall request flow is wrapped with a
 * view callback in mode 1, and its results are collected by an adapter in mode 2, so both report
 * to postCollector.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import app.callbacks.FlowCollectorAdapter
import app.callbacks.ViewCallbackLambda
import kotlinx.coroutines.CoroutineScope
import app.flow.FlowHelper
import app.welfare.TaskCallback

class PostFlowCollectLoad (
    private val viewModel: GnThePostViewModel,
    private val postCollector: TaskCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false, SubscribeTaskCall()),
            ViewCallbackLambda(1, postCollector)
        ).collect(FlowCollectorAdapter(2, postCollector))
    }
}
