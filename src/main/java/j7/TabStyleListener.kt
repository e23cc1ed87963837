/*
 * Restyles tabs as the selection changes. The selected tab gets #333333 fake-bold text at
 * selectTextSize with its icon shown. The unselected tab gets #666666 normal text at
 * notSelectTextSize with its icon invisible.
 */
package j7

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sh.jgdj.R

/** Styles custom_icon_text_title tabs: the selected one dark, bold, larger, with its icon shown. */
class TabStyleListener : TabLayout.OnTabSelectedListener {

    /**
     * Both sizes are mutable, but a tab styled earlier keeps its old size until its selection
     * changes again.
     */
    var selectTextSize = 18f

    var notSelectTextSize = 16f

    override fun onTabSelected(tab: TabLayout.Tab) {
        style(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        style(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        // A tab without a custom view is skipped; a missing tvText or icon view is skipped on its
        // own.
        val custom = tab.customView ?: return
        custom.findViewById<TextView>(R.id.tvText)?.apply {
            setTextColor(Color.parseColor(if (selected) "#333333" else "#666666"))
            paint.isFakeBoldText = selected
            textSize = if (selected) selectTextSize else notSelectTextSize
        }
        // INVISIBLE rather than GONE, so the icon keeps its space and the tab's width doesn't
        // shift.
        custom.findViewById<ImageView>(R.id.icon)?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
