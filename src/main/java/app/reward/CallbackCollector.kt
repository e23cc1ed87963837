package app.reward

import app.drama.ResultCallback
import com.kq.bjmfdj.api.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/** Hands the data of a successful answer (code 1) to [callback]; other answers are dropped. */
class CallbackCollector(private val callback: ResultCallback, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as BaseResponse<*>
        if (response.code == 1) {
            callback.onResult(response.data)
        }
    }
}
