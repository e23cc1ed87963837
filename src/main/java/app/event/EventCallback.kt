package app.event

/** Pull-to-refresh listener of PullToRefreshView and PullToRecyclerView. */
fun interface EventCallback {
    fun onRefresh()
}
