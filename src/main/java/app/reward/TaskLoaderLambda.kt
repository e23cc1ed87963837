/*
 * Runs one task request: the TaskLambda flow for taskId goes through FlowHandlers.taskHandler into
 * a new ResultCollector, which stores the task result, answers callback and then refreshes task
 * state.
 */
package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import app.drama.ResultCallback
import app.flow.requestFlow
import app.flow.withHandler

class TaskLoaderLambda(
    private val viewModel: GnThePostViewModel,
    private val taskId: Int,
    private val callback: ResultCallback
) {

    /**
     * 任务
     */
    suspend operator fun invoke() {
        viewModel.requestFlow(
            false, false, TaskLambda(taskId)
        ).withHandler(
            FlowHandlers.taskHandler
        ).collect(ResultCollector(taskId, viewModel, callback))
    }
}
