package app.listener

import app.novel.NovelListCallback
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback

/** Nov SDK callback that hands the result list, or the error text, to a NovelListCallback. */
class ListenerRelay(val kind: Int, val target: NovelListCallback) : INovCallback<List<*>> {

    override fun onSuccess(data: List<*>, others: DJXOthers?) {
        target.onSuccess(data)
    }

    override fun onError(error: DJXError) {
        target.onError(error.toString())
    }
}
