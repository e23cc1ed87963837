/*
 * Fetches the drama's info from the API and posts it to AppStore.djInfo only when the response
 * code is 1.
 */
package global

import app.flow.FlowHelper
import app.reward.AppStore
import com.kq.bjmfdj.data.GnThePostViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the playing drama's info (title, description, likes, flags) from the server into AppStore.djInfo. */
class PostRecordTask(
    private val viewModel: GnThePostViewModel,
    private val dramaId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception becomes null, so a failed request leaves djInfo unchanged.
        val response = try {
            FlowHelper.api.getDramaInfo(dramaId)
        } catch (e: Exception) {
            null
        }
        if (response != null && response.code == 1) AppStore.djInfo.postValue(response.data)
    }
}
