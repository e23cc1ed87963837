package app.welfare

import com.google.android.material.appbar.AppBarLayout
import com.kq.bjmfdj.ui.my.MyFragment
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import kotlin.math.abs

/** App bar collapse: 0 switches the welfare header's top mode, 1 swaps the My tab's header for its toolbar. */
class AppBarOffsetListener(val owner: Any, val kind: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange > 0 && abs(verticalOffset) >= appBarLayout.totalScrollRange
        when (kind) {
            0 -> (owner as WelfareFragment).switchTopMode(!collapsed)
            else -> {
                val fragment = owner as MyFragment
                if (fragment.binding != null) fragment.updateToolbarVisibility(collapsed)
            }
        }
    }
}
