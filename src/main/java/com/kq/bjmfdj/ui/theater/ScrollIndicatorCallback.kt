/*
 * Keeps the tab row in step with the pager. An out-of-range position or an already selected tab
 * changes nothing.
 */
package com.kq.bjmfdj.ui.theater

import androidx.viewpager2.widget.ViewPager2

/** Swiping the pager selects the matching tab. */
class ScrollIndicatorCallback(private val fragment: TheaterFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tab = fragment.tabLayout.getTabAt(position) ?: return
        if (!tab.isSelected) tab.select()
    }
}
