/*
 * Binds one item_pop_card row per GoldTask104Per: it names the meal by position, prints the hour
 * range and picks the background from the status. Taps go to a ClickRouter given 9, the adapter,
 * the item and the holder.
 */
package com.kq.bjmfdj.ui.popCard

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickRouter
import com.kq.bjmfdj.data.GoldTask104Per
import com.sh.jgdj.R

/** The meal cards (早饭/午饭/晚饭/夜宵) of the meal-subsidy popup: each meal's hours, claimable ones highlighted. */
class CardAdapter(val items: List<GoldTask104Per>) : RecyclerView.Adapter<CardAdapter.SearchHolder>() {
    var isLargeFont = false
    var onClickItemCallback: (GoldTask104Per, Int) -> Unit = { _, _ -> }

    class SearchHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)!!
        val tvTime: TextView = view.findViewById(R.id.tvTime)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder =
        SearchHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pop_card, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = items[position]
        // Names follow the position, not the item data. Positions 0, 1 and 2 give 早饭, 午饭 and 晚饭,
        // and any position from 3 on gives 夜宵.
        holder.tvName.text = when (position) {
            0 -> "早饭"
            1 -> "午饭"
            2 -> "晚饭"
            else -> "夜宵"
        }
        // Hours are zero-padded: for example, start 7 and end 9 give 07:00-09:00.
        holder.tvTime.text = String.format("%02d:00-%02d:00", item.start, item.end)
        // isLargeFont shrinks the name to 12sp instead of 14sp. The change takes effect the next
        // time a row is bound.
        holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isLargeFont) 12f else 14f)
        // Status 3 is claimed; 1, 2 and 4 can be claimed.
        holder.itemView.setBackgroundResource(
            when (item.status) {
                // Any status outside 1 to 4 gets type_select_bg_shape.
                1, 2, 4 -> R.drawable.orange_button_7_shape
                3 -> R.drawable.grey_button_7_shape
                else -> R.drawable.type_select_bg_shape
            }
        )
        holder.itemView.setOnClickListener(ClickRouter(9, this, item, holder))
    }
}
