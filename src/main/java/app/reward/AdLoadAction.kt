/*
 * Builds an ad request flow on the ad view model, wraps it with an error handler, and collects
 * every result into the shared ad collector.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import app.flow.FlowHelper

class AdLoadAction(
    private val adViewModel: GnThePostViewModel,
    private val categoryViewModel: GnThePostViewModel
) {
    suspend operator fun invoke() {
        val request = AdsRequest(2)
        val flow = FlowHelper.catchError(
            FlowHelper.requestFlow(adViewModel, false, false, request),
            CategoryFlow(categoryViewModel, 0)
        )
        flow.collect(SharedCollectors.adCollector)
    }
}
