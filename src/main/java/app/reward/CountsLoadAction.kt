/*
 * Runs the counts request as a suspend action. The request flow for CountsRequest is wrapped with
 * the shared post-load handler and collected by the shared count collector.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import kotlinx.coroutines.CoroutineScope
import app.flow.FlowHelper

class CountsLoadAction(
    private val viewModel: GnThePostViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false, CountsRequest()),
            FlowOperators.postLoadHandler
        ).collect(CollectorHolder.countCollector)
    }
}
