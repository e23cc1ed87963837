package j7

import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.ui.theater.TheaterFragment

/** Tapping a theater tab moves the pager to its page. */
class TabSelectedListener(private val fragment: TheaterFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (fragment.viewPager.currentItem != tab.position) fragment.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
