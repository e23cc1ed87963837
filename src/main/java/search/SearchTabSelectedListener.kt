/*
 * Toggles two areas when a tab is picked. Position 0 shows conHot and hides linType; any other
 * position does the reverse.
 */
package search

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.ui.search.SearchFragment
import com.sh.jgdj.R

/** Tab 0 shows the 热搜榜 area, tab 1 the 找剧 area. */
class SearchTabSelectedListener(private val fragment: SearchFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Without a binding there is nothing to update, so the selection is ignored.
        val binding = fragment.binding ?: return
        val hot = tab.position == 0
        binding.root.findViewById<View>(R.id.conHot)?.visibility = if (hot) View.VISIBLE else View.GONE
        binding.linType.visibility = if (hot) View.GONE else View.VISIBLE
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
