package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import d9.requestFlow
import d9.withHandler
import u1.FlowSource

class FlowLoaderLambda(
    private val viewModel: GnThePostViewModel,
    private val taskId: Int,
    private val collector: FlowSource
) {
    /**
     * ResponseCollector(collector) always takes the like branch (type 16). The collector itself is
     * not stored.
     */
    suspend operator fun invoke() = viewModel.requestFlow(
        false, false, TaskFlowLambda(taskId)
    ).withHandler(
        FlowHandlers.likeHandler
    ).collect(ResponseCollector(collector))
}
