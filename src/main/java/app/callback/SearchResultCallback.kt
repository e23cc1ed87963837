/*
 * Applies one page of search results to a SearchLoader. Non-empty lists go to resultAdapter with
 * append, only page 1 updates the empty-state view, and searching is cleared on both success and
 * error. The two kinds differ only when page 1 comes back empty: kind 0 also clears
 * SearchState.currentKeyword.
 */
package app.callback

import app.drama.DramaListListener
import app.reward.SearchHotItem
import state.SearchState

class SearchResultCallback(
    @JvmField val position: Int,
    @JvmField val state: SearchLoader,
    @JvmField val append: Boolean,
    @JvmField val kind: Int
) : DramaListListener {
    override fun onSuccess(list: List<SearchHotItem>) {
        when (kind) {
            0 -> run {
                if (list.isEmpty()) {
                    // An empty later page steps page back by one, so an empty page 3 leaves page
                    // at 2.
                    if (position > 1) {
                        state.page = position - 1
                    } else {
                        SearchState.currentKeyword = ""
                    }
                } else {
                    state.resultAdapter.updateItems(list, append)
                }
                if (position == 1) {
                    state.updateEmptyState(list.isEmpty())
                }
                state.searching = false
            }
            else -> run {
                if (list.isEmpty()) {
                    if (position > 1) {
                        state.page = position - 1
                    }
                } else {
                    state.resultAdapter.updateItems(list, append)
                }
                if (position == 1) {
                    state.updateEmptyState(list.isEmpty())
                }
                state.searching = false
            }
        }
    }

    override fun onError(message: String) {
        when (kind) {
            0 -> run {
                state.searching = false
            }
            else -> run {
                state.searching = false
            }
        }
    }
}
