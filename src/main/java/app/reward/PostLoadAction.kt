/*
 * Requests posts for a keyword and type, wraps the flow with an error handler, and passes
 * collected results to the supplied callback.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import app.drama.ResultCallback
import app.flow.FlowHelper

class PostLoadAction(
    private val viewModel: GnThePostViewModel,
    private val keyword: String,
    private val type: String,
    private val callback: ResultCallback
) {
    suspend operator fun invoke() {
        val request = LoadPostsRequest(keyword, type)
        // handler13 has no branch in CatchErrorHandler, so invoking it does nothing.
        val flow = FlowHelper.catchError(
            FlowHelper.requestFlow(viewModel, false, false, request),
            CatchErrorHandler.handler13
        )
        flow.collect(CallbackCollector(callback, 1))
    }
}
