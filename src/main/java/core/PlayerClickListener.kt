/*
 * The kind passed at construction selects one of five actions, and unknown kinds do nothing. Like
 * and follow both act on the drama currently held by state and return early without one.
 */
package core

import android.view.View
import app.drama.DramaSdkManager
import app.drama.PlayerState
import app.flow.FlowHelper
import app.reward.AppStore
import com.kq.bjmfdj.data.PostDramaHistoryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AppUtils

/** Player clicks: 0 description, 1 episode sheet, 2 back, 3 like, 4 follow. Like and follow go to the server. */
class PlayerClickListener(val state: PlayerState, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> state.openSheet(0)
            1 -> state.openSheet(1)
            2 -> state.activity?.finish()
            3 -> like()
            4 -> follow()
        }
    }

    private fun like() {
        val id = state.drama?.id ?: return
        CoroutineScope(Dispatchers.Main).launch {
            // Any request failure becomes null, which leaves the local like state unchanged.
            val response = try {
                FlowHelper.api.likeDrama(id)
            } catch (e: Exception) {
                null
            }
            val info = AppStore.djInfo.value
            if (response != null && response.code == 1 && info != null) {
                // Toggles the state: 1 becomes 0, and any other value becomes 1.
                info.is_like = if (info.is_like == 1) 0 else 1
                response.data?.let { info.like_num = it.like_num }
                // Assigning the value again notifies djInfo's observers, even though it is the
                // same object.
                AppStore.djInfo.value = info
            }
        }
    }

    private fun follow() {
        val record = state.drama ?: return
        val utils = AppUtils.getInstance()
        utils.addReserveTheater(record.id.toLong())
        // The follow state is read back after adding rather than assumed, and the published value
        // is that read-back state.
        state.favorState.favored = utils.isFollowed(record.id.toLong())
        DramaSdkManager.instance.episodeEvents.value = state.favorState.favored
        // A collect log is posted only when the drama ends up followed.
        if (state.favorState.favored) {
            val info = PostDramaHistoryInfo()
            info.id = record.id
            info.index = record.index
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A failed collect log is ignored, and the local follow state stays as set.
                    FlowHelper.api.addCollectLog(info)
                } catch (e: Exception) {
                }
            }
        }
    }
}
