/*
 * A Runnable that carries one of two jobs, picked by the constructor used: a drama search that
 * also records the search term, or a download-progress update passed on to a DownloadListener. The
 * fields are typed loosely and cast back in run, so the value of what must match the constructor
 * that stored the argument types.
 */
package app.drama

import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.djx.DJXSdk
import com.tonyodev.fetch2.database.DownloadInfo
import app.download.DownloadListener
import app.relay.CallbackRelay
import app.reward.AppStore
import app.reward.PostViewModelHolder
import app.search.SaveSearchHistory
import java.io.Serializable
import kotlinx.coroutines.launch

class DramaTask : Runnable {

    val argument: Any

    val message: Serializable

    val owner: Any

    /**
     * 0 means search and 1 means download update; run treats any value other than 0 as the
     * download case.
     */
    val what: Int

    val page: Int

    constructor(owner: DramaSdkManager, message: String, page: Int, argument: CallbackRelay) {
        this.what = 0
        this.owner = owner
        this.message = message
        this.page = page
        this.argument = argument
    }

    constructor(owner: DownloadListener, message: DownloadInfo, argument: List<*>, page: Int) {
        this.what = 1
        this.owner = owner
        this.message = message
        this.argument = argument
        this.page = page
    }

    override fun run() {
        when (what) {
            0 -> {
                val manager = owner as DramaSdkManager
                val callback = argument as CallbackRelay
                val repository = manager.repository
                val searchStr = message as String
                // When the SDK has not started, the relay gets an error string instead of results;
                // otherwise the search asks for 20 results per page.
                if (!DJXSdk.isStartSuccess() || DJXSdk.service() == null) {
                    callback.onError("还未启动短剧SDK")
                } else {
                    DJXSdk.service().searchDrama(searchStr, true, page, 20, SearchDramaListener(callback))
                }
                // remember non-empty search terms
                if (searchStr != null && searchStr.isNotEmpty()) {
                    // The term is saved on the view model's scope even when the search itself
                    // could not run.
                    val viewModel = PostViewModelHolder.viewModel
                    val searchLiveData = AppStore.searchLiveData
                    viewModel.viewModelScope.launch(block = SaveSearchHistory(viewModel, searchStr))
                }
                return
            }

            else -> {
                val listener = owner as DownloadListener
                val list = argument as List<*>
                listener.onDownloadUpdated(message as DownloadInfo, list, page)
                return
            }
        }
    }

}
