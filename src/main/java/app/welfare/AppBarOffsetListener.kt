package app.welfare

import com.google.android.material.appbar.AppBarLayout
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import kotlin.math.abs

/** The app bar collapsed to the top switches the welfare header to its toolbar look. */
class AppBarOffsetListener(@JvmField val fragment: WelfareFragment, @JvmField val kind: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.switchTopMode(abs(verticalOffset) >= appBarLayout.totalScrollRange)
    }
}
