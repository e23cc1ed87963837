/*
 * Handles taps on the search page's history and hot lists, choosing the action by kind; any kind
 * other than 0 opens the item as a SearchHotItem.
 */
package search

import android.annotation.SuppressLint
import android.view.View
import app.callback.HistoryCallback
import app.drama.DramaHelper
import app.reward.SearchHotItem
import com.kq.bjmfdj.ui.search.SearchFragment

/** kind 0: delete one history entry (edit mode); kind 1: open a hot-list item. */
class SearchItemCallback(private val fragment: SearchFragment, private val kind: Int) : HistoryCallback {

    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(item: Any?, position: Int) {
        when (kind) {
            0 -> {
                // Kind 0 expects a String item; any other type throws ClassCastException.
                val text = item as String
                // Removed from both the fragment's list and the adapter's items, so the two stay
                // in step.
                fragment.searchHistoryList.remove(text)
                val adapter = fragment.searchHistoryAdapter
                adapter.items.remove(text)
                adapter.notifyDataSetChanged()
                // Once the last entry is gone, the history area is hidden and search mode is
                // turned off.
                if (fragment.searchHistoryList.isEmpty()) {
                    fragment.binding!!.conHistory.visibility = View.GONE
                    fragment.setSearchMode(false)
                }
            }
            else -> DramaHelper.openItem(item as SearchHotItem)
        }
    }
}
