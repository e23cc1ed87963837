/*
 * On downward scrolls, stores the scan results on the fragment and asks it to load the next page
 * near the end.
 */
package com.kq.bjmfdj.ui.theater.page

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** Loads the next page when the list is scrolled to its last rows. */
class EndlessScrollListener(
    private val layoutManager: StaggeredGridLayoutManager,
    private val fragment: TheaterPageFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        // spanIds is passed back so the layout manager can fill the same array on each scroll.
        val positions = layoutManager.findLastVisibleItemPositions(fragment.spanIds)
        fragment.spanIds = positions
        fragment.lastVisible = positions.maxOrNull() ?: 0
        fragment.lastCount = layoutManager.itemCount
        // With 20 items, seeing index 18 (20 - 2) loads page pageIndex + 1, unless a load is
        // already running.
        if (!fragment.isLoading && fragment.lastVisible >= fragment.lastCount - 2) {
            fragment.loadMore(fragment.pageIndex + 1)
        }
    }
}
