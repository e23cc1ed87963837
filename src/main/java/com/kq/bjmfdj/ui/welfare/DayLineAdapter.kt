/*
 * Binds GoldTask109Per steps into DailyBiAdapter's card holder and labels each with its required
 * count. Each card's look comes from the shared times counter, and setting times redraws every
 * card.
 */
package com.kq.bjmfdj.ui.welfare

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kq.bjmfdj.data.GoldTask109Per
import com.sh.jgdj.R

/** The steps of the watch task (109): each step's watch count; reached steps show as claimable. */
class DayLineAdapter(val items: ArrayList<GoldTask109Per>) : RecyclerView.Adapter<DailyBiAdapter.DailyBiHolder>() {
    var times = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyBiAdapter.DailyBiHolder =
        DailyBiAdapter.DailyBiHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_bi, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DailyBiAdapter.DailyBiHolder, position: Int) {
        val item = items[position]
        holder.tvTime.text = "${item.times}次"
        holder.tvCoin.text = ""
        // Example with times 5: a step with status 1 gets state 2, a status 0 step needing 3 gets
        // state 1, and a status 0 step needing 8 gets state 3.
        val state = if (item.status != 0) 2 else if (times >= item.times) 1 else 3
        holder.itemView.setBackgroundResource(DailyBiAdapter.stateBackground(state))
    }
}
