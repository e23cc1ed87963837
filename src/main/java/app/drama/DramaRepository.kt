package app.drama

import app.errors.ResultCallback
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError

/** Drama look-ups through the DJX service. */
class DramaRepository {
    companion object {
        /** Loads the dramas with these ids; without a started SDK the callback gets an error. */
        fun requestByIds(ids: ArrayList<Long>, callback: ResultCallback) {
            if (!DJXSdk.isStartSuccess()) {
                callback.onError("sdk not started")
                return
            }
            DJXSdk.service().requestDramaByIds(ids, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                override fun onSuccess(data: List<DJXDrama>) {
                    callback.onSuccess(data)
                }

                override fun onError(error: DJXError) {
                    callback.onError(error.toString())
                }
            })
        }
    }
}
