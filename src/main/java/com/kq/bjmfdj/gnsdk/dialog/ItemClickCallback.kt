package com.kq.bjmfdj.gnsdk.dialog

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sh.jgdj.R
import app.reward.SearchHotItem
import com.kq.bjmfdj.ui.my.MyFragment

/**
 * Two-argument item callbacks. Kind 2: an episode range (text, position) was tapped in the episode
 * sheet. Kind 6: a followed drama (view, item) was tapped in the My tab's edit grid.
 */
class ItemClickCallback(val kind: Int, val owner: Any) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            2 -> {
                val fragment = owner as SelectWorksFragment
                val position = second as Int
                fragment.adapter?.let {
                    val old = it.selectedPosition
                    it.selectedPosition = position
                    it.notifyItemChanged(old)
                    it.notifyItemChanged(position)
                }
                val list = fragment.view?.findViewById<RecyclerView>(R.id.rvAllList)
                (list?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(position * RANGE_SIZE, 0)
            }
            6 -> {
                val fragment = owner as MyFragment
                val item = second as SearchHotItem
                item.selected = !item.selected
                (first as? View)?.let { fragment.adapter?.notifyDataSetChanged() }
                fragment.updateSelectedCount()
            }
        }
    }

    companion object {
        /** Episodes per range tab of the episode sheet. */
        const val RANGE_SIZE = 30
    }
}
