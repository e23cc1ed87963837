/*
 * Turns clicks on the search screen into state changes on the fragment, chosen by a fixed
 * actionId. The actions switch hot lists, pick type tabs and categories, clear history, switch
 * content type, search, and show popups or dialogs. Most of them write fragment fields such as
 * expanded, searchType or isVideoSelected, then call updateContainerHeight or updateTypeTabs so
 * the layout follows the new state.
 */
package app.callback

import android.annotation.SuppressLint
import android.view.View
import prefs.SpStore
import app.drama.ContentType
import com.kq.bjmfdj.ui.search.SearchFragment

class SearchClickListener(
    private val fragment: SearchFragment,
    private val actionId: Int
) : View.OnClickListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // Actions 0 and 8 mirror each other: the two selected flags and the list given to
                // hotDjListAdapter follow isVideoSelected, and if the view model has no value yet
                // the adapter keeps its old items.
                fragment.isVideoSelected = true
                fragment.binding!!.tvSelectGirl.isSelected = true
                fragment.binding!!.tvSelectBoy.isSelected = false
                fragment.searchViewModel.firstHotList.value?.let {
                    fragment.hotDjListAdapter.setItems(it)
                }
            }
            1 -> {
                fragment.searchType = 0
                fragment.updateTypeTabs()
                // first() throws on an empty map, so each of actions 1 to 3 needs its category map
                // to hold at least one entry; the tabs are refreshed before that entry is
                // selected.
                fragment.categoryListAdapter.onClickItemCallback(fragment.allCategories.entries.first())
            }
            2 -> {
                fragment.searchType = 1
                fragment.updateTypeTabs()
                fragment.categoryListAdapter.onClickItemCallback(fragment.boyCategories.entries.first())
            }
            3 -> {
                fragment.searchType = 2
                fragment.updateTypeTabs()
                fragment.categoryListAdapter.onClickItemCallback(fragment.girlCategories.entries.first())
            }
            4 -> {
                // 清空历史记录
                if (fragment.currentType == ContentType.DJ) {
                    // The stored key depends on the current content type, so only that type's
                    // history is removed and the other type's saved history stays.
                    SpStore.get("").remove("search_history_key_list")
                } else {
                    SpStore.get("").remove("search_history_story_key_list")
                }
                fragment.searchHistoryList.clear()
                val adapter = fragment.searchHistoryAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                fragment.binding!!.imgExpand.isEnabled = false
                fragment.binding!!.conHistory.visibility = View.GONE
                // The height reset is posted to rvHistory, so it runs later on the UI thread and
                // not inside this click.
                fragment.binding!!.rvHistory.post(HistoryTrimTask(fragment, 1))
                fragment.setSearchMode(false)
                fragment.expanded = false
                fragment.updateContainerHeight()
            }
            5 -> {

                fragment.switchType(ContentType.DJ)
            }
            6 -> {

                fragment.switchType(ContentType.Story)
            }
            7 -> {
                fragment.clearSearchText()
            }
            8 -> {

                fragment.isVideoSelected = false
                fragment.binding!!.tvSelectGirl.isSelected = false
                fragment.binding!!.tvSelectBoy.isSelected = true

                fragment.searchViewModel.secondHotList.value?.let {
                    fragment.hotDjListAdapter.setItems(it)
                }
            }
            9 -> {
                fragment.performSearch()
            }
            10 -> {
                fragment.binding!!.fmNoNet.visibility = View.GONE
            }
            11 -> {
                fragment.popupWindow?.showAsDropDown(view, 0, -1)
            }
            12 -> {
                fragment.showNextHotPage(true)
            }
            13 -> {
                // Back action: the activity finishes only when clearSearchText returns false.
                if (!fragment.clearSearchText()) {
                    fragment.requireActivity().finish()
                }
            }
            14 -> {
                fragment.deleteDialog?.show()
            }
            15 -> {

                fragment.setSearchMode(true)
                // The container is expanded only if it was collapsed, which skips a needless
                // height update.
                if (!fragment.expanded) {
                    fragment.expanded = true
                    fragment.updateContainerHeight()
                }
            }
            16 -> {
                fragment.setSearchMode(false)
            }
            else -> {
                // Any other id toggles expansion, so two clicks bring the container back to its
                // previous height.
                fragment.expanded = !fragment.expanded
                fragment.updateContainerHeight()

            }
        }
    }
}
