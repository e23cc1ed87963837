package app.drama

import app.novel.NovelListCallback
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError

/** DJX search callback that hands the found dramas, or the error text, to a NovelListCallback. */
class SearchDramaListener(val callback: NovelListCallback) : IDJXService.IDJXCallback<List<DJXDrama>> {

    override fun onSuccess(data: List<DJXDrama>) {
        callback.onSuccess(data)
    }

    override fun onError(error: DJXError) {
        callback.onError(error.toString())
    }
}
