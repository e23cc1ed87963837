/*
 * Fetches one page through PageFetchLambda, orders it with FlowOperators.sortDesc, and collects it
 * with a PageResultCollector for the same page number.
 */
package app.reward

import app.flow.FlowHelper
import com.kq.bjmfdj.data.GnThePostViewModel

suspend fun launchPageFlow(
    model: GnThePostViewModel,
    page: Int,
) {
    val baseFlow = FlowHelper.fetchFlow(
        model,
        false,
        false,
        PageFetchLambda(page),
    )
    val sorted = FlowHelper.applyOperator(
        baseFlow,
        FlowOperators.sortDesc,
    )
    sorted.collect(PageResultCollector(page, 1))
}
