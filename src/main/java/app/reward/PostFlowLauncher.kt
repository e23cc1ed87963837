/*
 * Fetches through FetchLambda, keeps only what FlowOperators.filterSuccess lets through, and hands
 * that to a CallbackResultCollector built with the caller's callback and code 0.
 */
package app.reward

import app.drama.ResultCallback
import app.flow.FlowHelper
import com.kq.bjmfdj.data.GnThePostViewModel

suspend fun launchPostFlow(
    model: GnThePostViewModel,
    callback: ResultCallback,
) {
    val safeFlow = FlowHelper.fetchFlow(
        model,
        false,
        false,
        FetchLambda(),
    )
    val filtered = FlowHelper.applyOperator(
        safeFlow,
        FlowOperators.filterSuccess,
    )
    filtered.collect(CallbackResultCollector(callback, 0))
}
