package y6

import com.kq.bjmfdj.ui.continue_watch.page.ContinuePageFragment
import com.kq.bjmfdj.ui.my.MyFragment

/** Page events of the history page: 0 its list changed (empty state), 1 a page finished loading. */
class PageCallback(val fragment: MyFragment, val kind: Int) : (ContinuePageFragment) -> Unit {
    override fun invoke(page: ContinuePageFragment) {
        if (fragment.binding == null) return
        fragment.updateEmptyState(page)
    }
}
