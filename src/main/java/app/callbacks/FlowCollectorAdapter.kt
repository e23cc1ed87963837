package app.callbacks

import app.callback.CallbackAdapter
import app.drama.ResultCallback
import com.kq.bjmfdj.api.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports a task answer to [target]: kind 2 gives the answer to a ResultCallback, kind 3 tells a
 * CallbackAdapter whether the task succeeded (code 1).
 */
class FlowCollectorAdapter(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as BaseResponse<*>
        when (kind) {
            2 -> (target as ResultCallback).onResult(response)
            else -> (target as CallbackAdapter).handleResult(response.code == 1)
        }
    }
}
