package y6

import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.ui.my.MyFragment

/** Moves the My tab's pager to the selected tab and refreshes the header's empty state. */
class TabSelectListener(val fragment: MyFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.mViewPager.currentItem = tab.position
        fragment.updateEmptyState(null)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
