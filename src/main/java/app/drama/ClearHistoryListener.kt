package app.drama

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError

/** DJX clear-history callback: the callback hears whether the history was cleared. */
class ClearHistoryListener(val callback: ResultCallback) : IDJXService.IDJXCallback<Boolean> {
    override fun onSuccess(data: Boolean) {
        callback.onResult(data)
    }

    override fun onError(error: DJXError) {
        callback.onResult(false)
    }
}
