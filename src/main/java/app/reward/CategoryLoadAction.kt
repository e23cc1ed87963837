/*
 * Builds a category request flow on the view model, wraps it with the DramaMapper error handler,
 * and collects results into the shared category collector.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import app.flow.FlowHelper

class CategoryLoadAction(
    private val viewModel: GnThePostViewModel
) {
    suspend operator fun invoke() {
        val request = CategoryRequest(2)
        val flow = FlowHelper.catchError(
            FlowHelper.requestFlow(viewModel, false, false, request),
            DramaMapper.catchHandler
        )
        flow.collect(SharedCollectors.categoryCollector)
    }
}
