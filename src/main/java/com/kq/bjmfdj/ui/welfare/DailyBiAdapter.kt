/*
 * Binds TurnCardItem tiers into cards, each with a time label chosen by position. stateBackground
 * maps a state code to a card background, and the other welfare adapters here reuse it along with
 * DailyBiHolder. A tap calls both optional callbacks with the item.
 */
package com.kq.bjmfdj.ui.welfare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.welfare.TurnCardItem
import com.sh.jgdj.R

/**
 * The daily coin tiers (30秒…120分钟) of the welfare tab, one card per tier.
 */
class DailyBiAdapter : RecyclerView.Adapter<DailyBiAdapter.DailyBiHolder>() {
    var items: ArrayList<TurnCardItem> = ArrayList()
    var timeLabels: List<String> = emptyList()
    var onClickItemCallback: ((Any?) -> Unit)? = null
    var clickListener: ((Any?) -> Unit)? = null

    class DailyBiHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTime: TextView = view.findViewById(R.id.tvTime)!!
        val tvCoin: TextView = view.findViewById(R.id.tvCoin)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyBiHolder =
        DailyBiHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_bi, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DailyBiHolder, position: Int) {
        val item = items[position]
        // timeLabels may be shorter than items, so cards past its end get an empty label instead
        // of an index error.
        holder.tvTime.text = if (position < timeLabels.size) timeLabels[position] else ""
        holder.tvCoin.text = item.name
        holder.itemView.setBackgroundResource(stateBackground(item.state))
        // Both callbacks get the same item, onClickItemCallback first, and either may be null.
        holder.itemView.setOnClickListener {
            onClickItemCallback?.invoke(item)
            clickListener?.invoke(item)
        }
    }

    companion object {
        /** The welfare button looks: 1 and 4 claimable, 2 and 3 waiting or done. */
        @JvmStatic
        fun stateBackground(state: Int): Int = when (state) {
            // States other than 1, 2 and 4, such as 3 or 0, fall through to the type-select
            // background.
            1 -> R.drawable.orange_button_7_shape
            2 -> R.drawable.grey_button_7_shape
            4 -> R.drawable.cheng_button_7_shape
            else -> R.drawable.type_select_bg_shape
        }
    }
}
