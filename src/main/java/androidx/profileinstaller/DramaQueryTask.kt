/*
 * Runs one drama lookup on whichever thread executes it. Kind 4 asks the drama SDK for a page of
 * watch history and forwards the list, or the error text, to a DramaListCallback. Every other kind
 * answers a DramaCallback with AppUtils' followed flag for dramaId.
 */
package androidx.profileinstaller

import app.drama.DramaSdkManager
import app.feed.DramaListCallback
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import handlers.DramaCallback
import util.AppUtils

/**
 * Kind 0 (dramaId, manager, DramaCallback): loads the played drama's record, reports whether it is followed.
 * Kind 4 (manager, page, DramaListCallback, 4): asks the drama SDK for one page of the watch history.
 */
class DramaQueryTask private constructor(
    val dramaId: Int,
    val manager: DramaSdkManager,
    private val kind: Int,
    private val dramaCallback: DramaCallback?,
    private val listCallback: DramaListCallback?
) : Runnable {

    constructor(dramaId: Int, manager: DramaSdkManager, callback: DramaCallback) : this(dramaId, manager, 0, callback, null)

    /**
     * Here dramaId carries the history page number, which goes to getDramaHistory unchanged.
     */
    constructor(manager: DramaSdkManager, page: Int, callback: DramaListCallback, kind: Int) : this(page, manager, kind, null, callback)

    override fun run() {
        when (kind) {
            4 -> {
                val callback = listCallback!!
                // If the SDK is not started, onError is called at once and no request is sent.
                if (!DJXSdk.isStartSuccess()) {
                    callback.onError("还未启动短剧SDK")
                    return
                }
                DJXSdk.service().getDramaHistory(dramaId, HISTORY_PAGE_SIZE, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onSuccess(data: List<DJXDrama>) {
                        callback.onSuccess(data)
                    }

                    override fun onError(error: DJXError) {
                        callback.onError(error.toString())
                    }
                })
            }
            else -> dramaCallback!!.invoke(AppUtils.getInstance().isFollowed(dramaId.toLong()))
        }
    }

    companion object {
        /**
         * The number of entries asked for per history page.
         */
        const val HISTORY_PAGE_SIZE = 15
    }
}
