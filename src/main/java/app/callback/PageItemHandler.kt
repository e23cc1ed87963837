/*
 * A shared, stateless handler that opens the clicked search item through DramaHelper.openItem and
 * ignores the index.
 */
package app.callback

import app.drama.DramaHelper
import app.reward.SearchHotItem

class PageItemHandler : Function2<SearchHotItem, Int, Unit> {
    override fun invoke(pageItemBean: SearchHotItem, index: Int) {
        DramaHelper.openItem(pageItemBean)
    }

    companion object {
        @JvmField
        val instance = PageItemHandler()
    }
}
