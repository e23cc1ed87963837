/*
 * A Runnable that asks the drama SDK for the episode status of one drama from episodeIndex, with
 * results going through an EpisodeStatusListener around a CallbackAdapter bound to the manager. If
 * the SDK has not started, that adapter gets an error string instead.
 */
package app.drama

import com.bytedance.sdk.djx.DJXSdk
import app.callback.CallbackAdapter

class EpisodeStatusTask(
    val manager: DramaSdkManager,
    val dramaId: Long,
    val episodeIndex: Int
) : Runnable {
    override fun run() {

        val manager = this.manager
        val repo = manager.repository

        val callback = CallbackAdapter(16, manager)

        if (DJXSdk.isStartSuccess() && DJXSdk.service() != null) {
            DJXSdk.service().getEpisodesStatus(
                dramaId, episodeIndex, EpisodeStatusListener(
                    callback
                )
            )
        } else {
            callback.onError("还未启动短剧SDK")
        }
    }
}
