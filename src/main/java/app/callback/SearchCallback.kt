package app.callback

import android.view.View
import androidx.lifecycle.Observer
import app.content.MediaItem
import app.play.PlayLauncher
import com.kq.bjmfdj.ui.search.SearchFragment

/**
 * `type` selects which fragment update runs for each emitted value. Type 8 is the category
 * observer registered by branch 4.
 */
class SearchCallback(val fragment: SearchFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                (it as List<MediaItem>?)?.let { list ->
                    fragment.run {
                        hotWords.apply {
                            clear()
                            topWords.apply {
                                clear()
                                list.forEach { item ->
                                    if (size < 10) add(item)
                                    if (hotWords.size < 4) hotWords.add(item)
                                }
                            }
                        }
                        // hotWords ends up holding the whole list, so hotWordText joins every
                        // title. topWords keeps at most the first 10.
                        hotWords.clear()
                        hotWords.addAll(list)
                        hotWordText = SearchFragment.joinTitles(hotWords)
                        showHotWords(true)
                    }
                }
            }
            1 -> {
                (it as List<MediaItem>?).run {
                    // The shared page adapter changes only while its tab is showing. The per-tab
                    // list always updates.
                    if (fragment.currentTab == 1) fragment.mTheaterPageListAdapter.setData(this!!)
                    fragment.mHotStoryListAdapter.setList(this!!)
                }
            }
            2 -> {
                (it as List<MediaItem>?).run {
                    if (fragment.currentTab == 2) fragment.mTheaterPageListAdapter.setData(this!!)
                    fragment.mHotDjListAdapter.setList(this!!)
                }
            }
            3 -> {
                (it as String).let { word ->
                    fragment.isKeywordSet = true
                    fragment._binding!!.etSearch.setText(word)
                    // Puts the cursor after the inserted keyword.
                    fragment._binding!!.etSearch.setSelection(word.length)
                    fragment.hintFlipper().visibility = View.GONE
                    fragment.hintFlipper().stopFlipping()
                    fragment.search()
                }
            }

            4 -> {
                (it as Map.Entry<*, *>).let { entry ->
                    fragment.run {
                        val title = (entry.value as String?).let { t ->
                            if (t == defaultLabel) when (currentTab) {
                                0 -> null
                                1 -> storyCategory
                                else -> dramaCategory
                            } else t
                        }

                        mSearchViewModel
                            .getCategoryData(mSearchViewModel
                                .let { vm -> if (title == null) vm.defaultCategory else title })
                            .observe(viewLifecycleOwner, Observer(SearchCallback(fragment, 8)))

                        mSearchViewModel.loadCategory(50, 1, title)
                    }
                }
            }
            5, 6, 7 -> {
                (it as MediaItem).apply {
                    PlayLauncher.open(this)
                }
            }

            else -> {
                (it as List<MediaItem>?)?.let { list ->
                    fragment.mTheaterPageListAdapter.setData(list.run {
                        // Shows at most the first 30 items, using a view of the list rather than a
                        // copy.
                        subList(0, Math.min(30, list.size))
                    }, true)
                }
            }
        }
    }
}
