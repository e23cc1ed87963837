/*
 * Loads the next result page when a grid list is scrolled to its last item, by incrementing the
 * loader's page and calling search in append mode.
 */
package com.kq.bjmfdj.ui.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.SearchLoader

class SearchScrollListener(val fragment: SearchLoader) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The RecyclerView must use a GridLayoutManager; any other layout manager makes this cast
        // throw.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val totalItemCount = layoutManager.itemCount - 1
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // 滑动到最后一项时加载下一页
        if (!fragment.searching && lastVisibleItem >= totalItemCount && fragment.keyword.isNotEmpty()) {
            fragment.page += 1
            fragment.search(fragment.page, fragment.keyword, false)
        }
    }
}
