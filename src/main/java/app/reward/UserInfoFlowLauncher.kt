/*
 * Requests the user info through FlowHelper, wraps that flow in a CategoryFlow built with the
 * second view model and code 2, and collects it into the shared CollectorHolder instance.
 */
package app.reward

import app.flow.FlowHelper
import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.data.GnThePostViewModel

suspend fun launchUserInfoFlow(
    sharePost: GnThePostViewModel,
    viewModel: GnThePostViewModel,
) {
    val flow = FlowHelper.fetchFlow(
        sharePost,
        false,
        false,
        { api: ApiInterface -> api.getUserInfo() },
    )
    val categoryWrapped = FlowHelper.applyOperator(
        flow,
        CategoryFlow(viewModel, 2),
    )
    categoryWrapped.collect(CollectorHolder.instance)
}
