/*
 * Builds a request that reports the finished ad for awardType and wraps it in an API flow with
 * shared error handling. Every response the flow emits is collected into a PostResponseCollector.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import app.flow.FlowHelper
import kotlinx.coroutines.CoroutineScope

// Requests the ad gold reward and collects the response.
class FlowCollectCoroutine(
    private val viewModel: GnThePostViewModel,
    private val awardType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = FinishAdGoldCoroutine(awardType)
        val flow = FlowHelper.handleErrors(
            FlowHelper.apiFlow(viewModel, false, false, request),
            FlowOperators.errorHandler
        )
        flow.collect(PostResponseCollector(viewModel, 3))
    }
}
