/*
 * Sends one drama history record by requesting a HistoryLambda flow, applying collectLogHandler,
 * and collecting into the shared addCollectLogCollector, which only logs the response data.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.data.PostDramaHistoryInfo
import app.flow.requestFlow
import app.flow.withHandler

/**
 * 发送历史
 */
class PostHistoryLambda(
    private val viewModel: GnThePostViewModel,
    private val history: PostDramaHistoryInfo
) {

    suspend operator fun invoke() = viewModel.requestFlow(
        false, false, HistoryLambda(history)
    ).withHandler(
        FlowHandlers.collectLogHandler
    ).collect(
        ResponseCollector.addCollectLogCollector
    )
}
