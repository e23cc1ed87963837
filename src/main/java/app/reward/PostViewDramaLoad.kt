/*
 * Reports a drama view. The request built from dramaInfo passes through the view-drama handler
 * into PostResponseCollector in mode 0, which posts event 101 and refreshes state without reading
 * the value.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.data.PostViewDramaInfo
import kotlinx.coroutines.CoroutineScope
import app.flow.FlowHelper

class PostViewDramaLoad(
    private val viewModel: GnThePostViewModel,
    private val dramaInfo: PostViewDramaInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false, AddViewLogCoroutine(dramaInfo)),
            FlowOperators.viewDramaHandler
        ).collect(PostResponseCollector(viewModel, 0))
    }
}
