/*
 * Rebuilds both lists of the episode sheet from the statuses: range labels in adapter, and every
 * status in itemAdapter with the current episode selected. It returns early when a piece is
 * missing, so the range list can update while the grid does not.
 */
package listeners

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.kq.bjmfdj.gnsdk.dialog.SelectWorksFragment
import com.kq.bjmfdj.gnsdk.dialog.ItemClickCallback
import com.sh.jgdj.R

/** Fills the episode sheet from the episode statuses: ranges of 30 on top, every episode in the grid, the current one marked. */
class EpisodeSheetFiller(val fragment: SelectWorksFragment) : (List<DJXEpisodeStatus>?) -> Unit {
    override fun invoke(statuses: List<DJXEpisodeStatus>?) {
        val list = statuses ?: return
        val adapter = fragment.adapter ?: return
        adapter.items.clear()
        var start = 1
        while (start <= list.size) {
            // For example, if RANGE_SIZE is 30 and there are 65 episodes, the labels are 1-30,
            // 31-60 and 61-65.
            val end = minOf(start + ItemClickCallback.RANGE_SIZE - 1, list.size)
            adapter.items.add("$start-$end")
            start += ItemClickCallback.RANGE_SIZE
        }
        adapter.notifyDataSetChanged()
        val itemAdapter = fragment.itemAdapter ?: return
        itemAdapter.items.clear()
        itemAdapter.items.addAll(list)
        // selectedIndex is 1-based; a value of 0 or less maps to position 0.
        itemAdapter.selectedPosition = (fragment.selectedIndex - 1).coerceAtLeast(0)
        val grid = fragment.view?.findViewById<RecyclerView>(R.id.rvAllList) ?: return
        if (grid.adapter !== itemAdapter) grid.adapter = itemAdapter
        itemAdapter.notifyDataSetChanged()
    }
}
