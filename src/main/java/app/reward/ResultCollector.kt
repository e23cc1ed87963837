/*
 * Turns one task response into stored task state and a callback result. success comes from code 1,
 * and a successful non-113 response with data also updates DailyWelfareTaskList. The data, or
 * null, is then posted into the per-task slot chosen by taskId. Afterwards a TaskResult goes to
 * the optional callback, and AppStore.refreshTaskState runs last on every response.
 */
package app.reward

import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.data.GoldBaseData
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask113FinishTask
import app.drama.ResultCallback
import app.welfare.DailyWelfareTaskList
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(
    private val taskId: Int,
    private val viewModel: GnThePostViewModel,
    private val callback: ResultCallback?
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // 任务接口
        val response = value as BaseResponse<GoldBaseData>
        // success depends only on the code, while the slot writes below depend only on data, so a
        // code other than 1 that still carries data posts that data but reports false.
        val success: Boolean = (response.code == 1)
        if (response.code == 1) {
            if (taskId != 113) {
                if (response.data != null) {
                    DailyWelfareTaskList.lazyInstance.value.updateTask(taskId, response.data!!)
                }
            }
        }
        // Missing data clears the task's slot by posting null; ids without their own branch, such
        // as 106 or 108, share AppStore.taskOther.
        if (response.data == null) {
            // 任务失败
            when (taskId) {
                100 -> {
                    AppStore.task100.postValue(null)
                }

                101 -> {
                    AppStore.task101.postValue(null)
                }

                102 -> {
                    AppStore.task102.postValue(null)
                }

                103 -> {
                    AppStore.task103.postValue(null)
                }

                104 -> {
                    AppStore.task104.postValue(null)
                }

                105 -> {
                    AppStore.task105.postValue(null)
                }

                107 -> {
                    AppStore.task107.postValue(null)
                }

                109 -> {
                    AppStore.task109.postValue(null)
                }

                110 -> {
                    AppStore.task110.postValue(null)
                }

                111 -> {
                    AppStore.task111.postValue(null)
                }

                112 -> {
                    AppStore.task112.postValue(null)
                }

                113 -> {
                    AppStore.task113.postValue(null)
                }

                114 -> {
                    AppStore.task114.postValue(null)
                }

                115 -> {
                    AppStore.task115.postValue(null)
                }

                // Task 116 goes through AppStore.postTask116 rather than a slot field.
                116 -> {
                    AppStore.postTask116(null)
                }

                else -> {
                    AppStore.taskOther.postValue(null)
                }
            }
        }
        // Each branch casts data to the type its slot holds: GoldTask113FinishTask for 113 and
        // GoldTask for the rest, so data of another class throws ClassCastException here.
        if (response.data != null) {
            when (taskId) {
                100 -> {
                    AppStore.task100.postValue(response.data as GoldTask)
                }

                101 -> {
                    AppStore.task101.postValue(response.data as GoldTask)
                }

                102 -> {
                    AppStore.task102.postValue(response.data as GoldTask)
                }

                103 -> {
                    AppStore.task103.postValue(response.data as GoldTask)
                }

                104 -> {
                    AppStore.task104.postValue(response.data as GoldTask)
                }

                105 -> {
                    AppStore.task105.postValue(response.data as GoldTask)
                }

                107 -> {
                    AppStore.task107.postValue(response.data as GoldTask)
                }

                109 -> {
                    AppStore.task109.postValue(response.data as GoldTask)
                }

                110 -> {
                    AppStore.task110.postValue(response.data as GoldTask)
                }

                111 -> {
                    AppStore.task111.postValue(response.data as GoldTask)
                }

                112 -> {
                    AppStore.task112.postValue(response.data as GoldTask)
                }

                113 -> {
                    AppStore.task113.postValue(response.data as GoldTask113FinishTask)
                }

                114 -> {
                    AppStore.task114.postValue(response.data as GoldTask)
                }

                115 -> {
                    AppStore.task115.postValue(response.data as GoldTask)
                }

                116 -> {
                    AppStore.postTask116(response.data as GoldTask)
                }

                else -> {
                    AppStore.taskOther.postValue(response.data as GoldTask)
                }
            }
        }
        val result = TaskResult()
        result.result = success
        // For task 113 the callback gets only the success flag; every other id also passes the
        // response data.
        if (taskId != 113) {
            result.data = response.data
        }
        callback?.onResult(result)

        // Task state is refreshed after the slot writes and the callback, whether or not the
        // response succeeded.
        AppStore.refreshTaskState(viewModel)
    }
}
