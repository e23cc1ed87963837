/*
 * Fetches the divideTask114 API result through FlowHelper, passes it through a ViewCallbackLambda
 * built with code 2 and the ad helper, then collects with a FlowCollectorAdapter using code 3 and
 * that same helper.
 */
package app.reward

import app.callback.CallbackAdapter
import app.callbacks.FlowCollectorAdapter
import app.callbacks.ViewCallbackLambda
import app.flow.FlowHelper
import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.data.GnThePostViewModel

suspend fun launchDivideTaskFlow(
    sharePost: GnThePostViewModel,
    adHelper: CallbackAdapter,
) {
    val baseFlow = FlowHelper.fetchFlow(
        sharePost,
        false,
        false,
        { api: ApiInterface -> api.divideTask114() },
    )
    val timeInterceptFlow = FlowHelper.applyOperator(
        baseFlow,
        ViewCallbackLambda(2, adHelper),
    )
    timeInterceptFlow.collect(FlowCollectorAdapter(3, adHelper))
}
