/*
 * Shows the followed dramas in a three-column grid, reloaded on each resume. loadPage reads the
 * followed ids, fetches the whole watch history from the drama SDK and keeps the entries whose id
 * is followed, ordered by the followed list reversed. showDramas then replaces the adapter's rows
 * and calls dramaCallback. The adapter is created once, on first request, from adapterFactory when
 * one is set.
 */
package com.kq.bjmfdj.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drama.ContentType
import app.drama.DramaHelper
import app.welfare.DramaCallback
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import util.AppUtils
import x6.DramaAdapter
import y6.DramaAdapterFactory
import y6.DramaManager

/** The My tab's 追剧 page: the followed dramas, newest follow first. */
class GnDramaListPageFragment : Fragment() {
    var dramaType: ContentType = ContentType.DJ
    var dramaCallback: DramaCallback? = null
    var dramaAdapter: DramaAdapter? = null
    var adapterFactory: DramaAdapterFactory? = null
    var isPrepared = false

    fun getListAdapter(): DramaAdapter {
        val current = dramaAdapter
        if (current != null) return current
        // Without a factory, DramaAdapter(2, DramaManager.instance) is used. The result is cached,
        // so the grid and later reloads share one adapter.
        val created = adapterFactory?.invoke() ?: DramaAdapter(2, DramaManager.instance)
        dramaAdapter = created
        return created
    }

    fun adapter(): DramaAdapter = getListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        list.adapter = getListAdapter()
        return list
    }

    override fun onResume() {
        super.onResume()
        isPrepared = true
        loadPage(1)
    }

    /** The followed list is one page: the followed ids resolved against the dramas the SDK knows. */
    fun loadPage(page: Int) {
        // The list is reversed so the last id in followedIds comes first: for example, ids [4, 7,
        // 9] give 9, 7, 4.
        val followed = AppUtils.getInstance().followedIds.toList().reversed()
        if (!DJXSdk.isStartSuccess()) {
            showDramas(emptyList())
            return
        }
        // The page argument is ignored; the whole history is requested in one call.
        DJXSdk.service().getDramaHistory(1, Int.MAX_VALUE, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>) {
                // Followed ids with no match in the history are dropped, so a followed drama that
                // is absent from the history is not shown.
                showDramas(followed.mapNotNull { id -> data.firstOrNull { it.id == id } })
            }

            override fun onError(error: DJXError) {
                showDramas(emptyList())
            }
        })
    }

    private fun showDramas(dramas: List<DJXDrama>) {
        val helper = DramaHelper.instance
        val adapter = getListAdapter()
        adapter.dataList.clear()
        adapter.dataList.addAll(dramas.map { helper.toDramaItem(it) })
        adapter.notifyDataSetChanged()
        dramaCallback?.invoke()
    }
}
