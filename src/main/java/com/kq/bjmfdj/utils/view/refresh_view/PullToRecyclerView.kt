/*
 * The list is created in the constructor and added as the refresh container's full-size child.
 * setLayoutManager and setAdapter just forward to that list, which callers can also reach
 * directly.
 */
package com.kq.bjmfdj.utils.view.refresh_view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView inside a pull-down refresh container. */
class PullToRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : PullToRefreshView(context, attrs) {

    val recyclerView: RecyclerView = RecyclerView(context)

    init {
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }
}
