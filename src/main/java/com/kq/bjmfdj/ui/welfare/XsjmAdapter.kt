/*
 * Binds GoldTask102Per steps into the shared daily card holder, numbered from 1 and styled by
 * status. fontLarge picks 12sp labels over 14sp, and a tap hands the step to the optional
 * clickListener.
 */
package com.kq.bjmfdj.ui.welfare

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kq.bjmfdj.data.GoldTask102Per
import com.sh.jgdj.R

/** The steps of the new-user task (116), styled by each step's status. */
class XsjmAdapter : RecyclerView.Adapter<DailyBiAdapter.DailyBiHolder>() {
    val items = ArrayList<GoldTask102Per>()
    var fontLarge = false
    var clickListener: ((Any?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyBiAdapter.DailyBiHolder =
        DailyBiAdapter.DailyBiHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_bi, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DailyBiAdapter.DailyBiHolder, position: Int) {
        val item = items[position]
        holder.tvTime.text = "${position + 1}"
        holder.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (fontLarge) 12f else 14f)
        holder.itemView.setBackgroundResource(DailyBiAdapter.stateBackground(item.status))
        holder.itemView.setOnClickListener { clickListener?.invoke(item) }
    }

    companion object {
        /** Index of the current step: the first one not done, or the last when all are done. */
        @JvmStatic
        fun currentStep(steps: List<GoldTask102Per>): Int {
            // Status 0 marks a step not yet done. Statuses [1, 0, 0] give 1, [1, 1] gives 1 (the
            // last index), and an empty list gives -1.
            val index = steps.indexOfFirst { it.status == 0 }
            return if (index >= 0) index else steps.size - 1
        }
    }
}
