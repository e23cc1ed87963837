/*
 * In mode 0, trims the search history held by the fragment and its adapter and sets whether the
 * expand control is enabled. In any other mode, it shrinks the history RecyclerView to 30 dp. It
 * reaches views through binding!!, so it must run on the UI thread while the binding is set.
 */
package app.callback

import android.annotation.SuppressLint
import holder.AppContextHolder
import util.DensityUtils
import com.kq.bjmfdj.ui.search.SearchFragment

class HistoryTrimTask(
    private val fragment: SearchFragment,
    private val mode: Int // 0: 裁剪历史记录, 其他: 重置历史列表高度
) : Runnable {

    @SuppressLint("NotifyDataSetChanged")
    override fun run() {
        when (mode) {
            0 -> {
                if (fragment.searchHistoryList.size > 4) {
                    // Only one entry is removed per run, so 22 entries become 21 and reaching 20
                    // takes repeated runs; the same index is removed from the list and the adapter
                    // to keep them in step.
                    if (fragment.searchHistoryList.size > 20) {
                        val lastIndex = fragment.searchHistoryList.lastIndex
                        fragment.searchHistoryList.removeAt(lastIndex)
                        val adapter = fragment.searchHistoryAdapter
                        adapter.items.removeAt(lastIndex)
                        adapter.notifyDataSetChanged()
                    }
                    fragment.binding!!.imgExpand.isEnabled = true
                    fragment.updateContainerHeight()
                } else {
                    fragment.binding!!.imgExpand.isEnabled = false
                }
            }
            else -> {
                fragment.binding!!.rvHistory.layoutParams = fragment.binding!!.rvHistory.layoutParams.apply {
                    height = DensityUtils.dp2px(
                        AppContextHolder.getContext(),
                        30f
                    )
                }
            }
        }
    }
}
