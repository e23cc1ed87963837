package y6

import com.kq.bjmfdj.ui.continue_watch.page.ContinuePageFragment
import com.kq.bjmfdj.ui.my.MyFragment

/** Edit requests of a history page: leaves edit mode when the page reloads. */
class PageListener(val fragment: MyFragment, val page: ContinuePageFragment) : (Boolean) -> Unit {
    override fun invoke(edit: Boolean) {
        if (fragment.binding == null) return
        fragment.setEditMode(edit)
    }
}
