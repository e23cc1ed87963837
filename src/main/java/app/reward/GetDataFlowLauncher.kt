/*
 * Builds a ShortplayCall from the paging values and keyword, posts it through FlowHelper, passes
 * the result through a FlowMerger, then collects it with a kind 0 ResultDispatcher.
 */
package app.reward

import app.flow.FlowHelper
import com.kq.bjmfdj.data.GnTheGetViewModel
import kotlin.jvm.internal.Ref

suspend fun launchGetDataFlow(
    model: GnTheGetViewModel,
    viewModel: GnTheGetViewModel,
    page: Int,
    pageSize: Int,
    keyword: String,
    result: Ref.ObjectRef<Any?>,
) {
    val request = ShortplayCall(
        page,
        pageSize,
        keyword,
    )
    val postFlow = FlowHelper.postFlow(
        model,
        request,
    )
    val merged = FlowHelper.applyOperator(
        postFlow,
        FlowMerger(
            viewModel,
            model,
            result,
            page,
            pageSize,
            keyword,
        ),
    )
    // Kind 0 casts its target to GnTheGetViewModel and its extra to Ref.ObjectRef, which is why
    // model and result are passed here.
    merged.collect(ResultDispatcher(0, model, result))
}
