package com.kq.bjmfdj.utils.view.refresh_view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.EventCallback

/** Pull-down refresh container: a pull calls the EventCallback; finishRefresh stops the spinner. */
open class PullToRefreshView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    fun setOnRefreshListener(callback: EventCallback) {
        setOnRefreshListener(OnRefreshListener { callback.onRefresh() })
    }

    fun finishRefresh() {
        isRefreshing = false
    }
}
