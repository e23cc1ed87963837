/*
 * Requests the TaskFlowLambda flow for taskId, applies FlowHandlers.likeHandler, and collects each
 * emission with a type-16 ResponseCollector, which toggles the stored like state.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import app.flow.requestFlow
import app.flow.withHandler
import flow.FlowSource

class FlowLoaderLambda(
    private val viewModel: GnThePostViewModel,
    private val taskId: Int,
    private val collector: FlowSource
) {
    suspend operator fun invoke() = viewModel.requestFlow(
        false, false, TaskFlowLambda(taskId)
    ).withHandler(
        FlowHandlers.likeHandler
    ).collect(ResponseCollector(collector))
}
