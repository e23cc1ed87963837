/*
 * Acts as a one-argument function that applies a search-screen result to the given SearchFragment,
 * with type deciding how the argument is cast and which part of the fragment it updates. It can be
 * wrapped in an Observer, as type 4 does by chaining a type-8 instance whose results reach the
 * else branch.
 */
package app.callback

import android.view.View
import androidx.lifecycle.Observer
import app.drama.DramaHelper
import app.reward.SearchHotItem
import com.kq.bjmfdj.ui.search.SearchFragment

class SearchCallback(val fragment: SearchFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                (it as List<SearchHotItem>?)?.let { list ->
                    fragment.run {
                        // Keeps the first ten items in list order, e.g. 25 results give 10 marquee
                        // entries while all 25 go to the hot pages.
                        val topWords = ArrayList<SearchHotItem>()
                        list.forEach { item ->
                            if (topWords.size < 10) topWords.add(item)
                        }
                        // The marquee shows at most the first 10; the hot grid pages through the
                        // whole list, three a page.
                        marqueeView.setData(topWords)
                        marqueeTexts.clear()
                        marqueeTexts.addAll(topWords.map { item -> item.title })
                        hotSearchPages.clear()
                        hotSearchPages.addAll(SearchFragment.splitIntoPages(ArrayList(list)))
                        // The page index is reset before showNextHotPage so the new data starts
                        // from its first page.
                        hotSearchIndex = 0
                        showNextHotPage(true)
                    }
                }
            }
            1 -> {
                (it as List<SearchHotItem>?).run {
                    // The shared theater list updates only when the fragment's searchType matches
                    // this branch, but the hot list is always replaced; a null list makes the !!
                    // throw.
                    if (fragment.searchType == 1) fragment.theaterPageListAdapter.updateItems(this!!)
                    fragment.hotDjListAdapter.setItems(this!!)
                }
            }
            2 -> {
                (it as List<SearchHotItem>?).run {
                    if (fragment.searchType == 2) fragment.theaterPageListAdapter.updateItems(this!!)
                    fragment.hotStoryListAdapter.setItems(this!!)
                }
            }
            3 -> {
                (it as String).let { word ->
                    fragment.pendingSearch = true
                    fragment.binding!!.etSearch.setText(word)
                    fragment.binding!!.etSearch.setSelection(word.length)
                    fragment.marqueeView.visibility = View.GONE
                    fragment.marqueeView.stopFlipping()
                    fragment.performSearch()
                }
            }

            4 -> {
                (it as Map.Entry<*, *>).let { entry ->
                    fragment.run {
                        // The default filter id is swapped for the search type's list: null for
                        // type 0, boyIdList for 1, girlIdList otherwise; a null title then queries
                        // vm.defaultCategory.
                        val title = (entry.value as String?).let { t ->
                            if (t == defaultFilterId) when (searchType) {
                                0 -> null
                                1 -> boyIdList
                                else -> girlIdList
                            } else t
                        }

                        searchViewModel
                            .getCategoryData(searchViewModel
                                .let { vm -> if (title == null) vm.defaultCategory else title })
                            .observe(viewLifecycleOwner, Observer(SearchCallback(fragment, 8)))

                        // Each call registers a new observer on the category data before asking
                        // the view model to load it with 50, 1 and the chosen title.
                        searchViewModel.loadCategory(50, 1, title)
                    }
                }
            }
            5, 6, 7 -> {
                (it as SearchHotItem).apply {
                    DramaHelper.openItem(this)
                }
            }

            else -> {
                (it as List<SearchHotItem>?)?.let { list ->
                    fragment.theaterPageListAdapter.updateItems(list.run {
                        // Shows at most the first 30 items, e.g. 45 give subList(0, 30) and 12
                        // give all 12.
                        subList(0, Math.min(30, list.size))
                    }, true)
                }
            }
        }
    }
}
