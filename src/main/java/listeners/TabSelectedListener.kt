/*
 * Finds the pager by id from the tab layout's root view, not through owner, so mViewPager must be
 * in the same view hierarchy. If it is not found, only the style changes.
 */
package listeners

import android.graphics.Color
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sh.jgdj.R

/** Moves the owner's pager to the selected tab and restyles the tabs (selected 18sp bold #333333, others 16sp #666666). */
class TabSelectedListener(val owner: Any) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        style(tab, true)
        tab.parent?.rootView?.findViewById<ViewPager2>(R.id.mViewPager)?.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        style(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        // A tab without a custom view or a tvText gets no styling.
        val text = tab.customView?.findViewById<TextView>(R.id.tvText) ?: return
        text.setTextColor(Color.parseColor(if (selected) "#333333" else "#666666"))
        text.paint.isFakeBoldText = selected
        text.textSize = if (selected) 18f else 16f
    }
}
