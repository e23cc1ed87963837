package app.reward

import app.welfare.SharedCallback
import com.kq.bjmfdj.data.GnThePostViewModel
import kotlinx.coroutines.CoroutineScope
import app.flow.FlowHelper
import app.common.DramaFlowLambda

class PostEventCollector(
    private val viewModel: GnThePostViewModel,
    private val id: Int,
    private val listener: SharedCallback
) : suspend (CoroutineScope) -> Unit {

    /**
     * Requests drama data for id. Results go to ResultDispatcher in mode 2, which is given the
     * listener and view model.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false, DramaFlowLambda(id)),
            DramaMapper.dramaHandler
        ).collect(ResultDispatcher(2, listener, viewModel))
    }

}
