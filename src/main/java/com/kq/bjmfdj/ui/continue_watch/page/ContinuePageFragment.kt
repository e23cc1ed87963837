/*
 * Shows the drama watch history as a three-column grid and loads more as the user reaches the
 * bottom. loadData asks the drama SDK for PAGE_SIZE items, converts them to list items, and hands
 * them to a ListResultCallback built with this fragment, the page size and whether the page
 * follows an earlier one. isLoading keeps one load running at a time: it is set before each load
 * and cleared in onPageLoaded.
 */
package com.kq.bjmfdj.ui.continue_watch.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drama.ContentType
import app.drama.DramaHelper
import app.reward.SearchHotItem
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import l4.ListResultCallback
import r6.ContinueType
import y6.PageCallback
import y6.PageListener

/** One My-tab page: the watch history (from the drama SDK), loaded PAGE_SIZE at a time as the list scrolls. */
class ContinuePageFragment : Fragment() {
    var type: ContinueType = ContinueType.History
    var callback: PageCallback? = null
    var viewCallback: PageCallback? = null
    var editCallback: PageListener? = null
    var isPrepared = false
    var isLoading = false
    var page = 1
    private var hasMore = true
    private val listAdapter = ContinuePageListAdapter(ContentType.DJ)

    fun getListAdapter(): ContinuePageListAdapter = listAdapter

    fun adapter(): ContinuePageListAdapter = listAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        list.adapter = listAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This branch runs when the list cannot scroll further down, more pages remain and
                // nothing is loading. isLoading is set first so later scroll events do not request
                // the same page again. For example, after page 1 the next request is for page 2.
                if (!recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    isLoading = true
                    loadData(page + 1)
                }
            }
        })
        return list
    }

    override fun onResume() {
        super.onResume()
        isPrepared = true
        if (!isLoading) {
            isLoading = true
            // Each resume restarts from page 1, so the list is emptied first. If a load is still
            // running, the resume leaves the list as it is.
            listAdapter.dataList.clear()
            listAdapter.notifyDataSetChanged()
            loadData(1)
        }
    }

    /** Asks the drama SDK for one page of the watch history. */
    fun loadData(pageIndex: Int) {
        page = pageIndex
        // pageIndex > 1 marks a follow-up page: it is true for page 2 requested by the scroll
        // listener and false for the page-1 reload on resume.
        val result = ListResultCallback(this, ContentType.DJ, PAGE_SIZE, pageIndex > 1)
        if (!DJXSdk.isStartSuccess()) {
            result.invoke(emptyList())
            return
        }
        DJXSdk.service().getDramaHistory(pageIndex, PAGE_SIZE, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>) {
                val helper = DramaHelper.instance
                result.invoke(data.map { helper.toDramaItem(it) })
            }

            override fun onError(error: DJXError) {
                // An error is passed on as an empty page and is not reported.
                result.invoke(emptyList())
            }
        })
    }

    /** Appends a loaded page and tells the My tab, which shows or hides its delete-all entry. */
    fun onPageLoaded(items: List<SearchHotItem>, more: Boolean) {
        isLoading = false
        hasMore = more
        listAdapter.dataList.addAll(items)
        listAdapter.notifyDataSetChanged()
        callback?.invoke(this)
        viewCallback?.invoke(this)
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}
