package callback

import app.drama.DramaListListener
import app.drama.ContentType
import app.reward.SearchHotItem
import com.kq.bjmfdj.ui.search.SearchFragment

/** Novel feed for the search page's hot list: split into pages of three and shown when searching novels. */
class StoryFeedCallback(val kind: Int, private val fragment: SearchFragment) : DramaListListener {

    override fun onSuccess(list: List<SearchHotItem>) {
        fragment.hotStoryPages.clear()
        fragment.hotStoryPages.addAll(SearchFragment.splitIntoPages(ArrayList(list)))
        fragment.hotStoryIndex = 0
        if (fragment.binding != null && fragment.currentType == ContentType.Story) fragment.showNextHotPage(false)
    }

    override fun onError(message: String) {}
}
