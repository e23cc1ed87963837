package app.drama

import app.callback.CallbackAdapter
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError
import util.AppUtils

/** Episode statuses of the playing drama go to the episode sheet; an error goes to the callback. */
class EpisodeStatusListener(val callback: CallbackAdapter) : IDJXService.IDJXCallback<List<DJXEpisodeStatus>> {
    override fun onSuccess(data: List<DJXEpisodeStatus>) {
        AppUtils.getInstance().episodeLive.postValue(data)
    }

    override fun onError(error: DJXError) {
        callback.onError(error.msg ?: "")
    }
}
