/*
 * Unlike CallbackCollector, it passes the data on whatever the answer's code is.
 */
package app.reward

import app.drama.ResultCallback
import com.kq.bjmfdj.api.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/** Hands each answer's data to [callback]. */
class CallbackResultCollector(private val callback: ResultCallback, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a BaseResponse throws a ClassCastException here.
        callback.onResult((value as BaseResponse<*>).data)
    }
}
