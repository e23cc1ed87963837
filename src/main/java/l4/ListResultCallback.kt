package l4

import app.drama.ContentType
import app.reward.SearchHotItem
import com.kq.bjmfdj.ui.continue_watch.page.ContinuePageFragment

/** Receives one page of a My-tab list and hands it to the page; pageSize is the page length asked for. */
class ListResultCallback(
    val page: ContinuePageFragment,
    val type: ContentType,
    val pageSize: Int,
    val append: Boolean
) : (List<SearchHotItem>) -> Unit {
    override fun invoke(items: List<SearchHotItem>) {
        page.onPageLoaded(items.filter { it.contentType == type }, items.size >= pageSize)
    }
}
