/*
 * Binds consecutive-day entries as 第1天, 第2天 and so on by position, styled through stateBackground
 * with each entry's status. A tap sends onClickItemCallback a new TurnCardItem built from that
 * status and the day label.
 */
package com.kq.bjmfdj.ui.welfare

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.welfare.TurnCardItem
import com.kq.bjmfdj.data.GoldTask102Per
import com.sh.jgdj.R

/**
 * The days of a consecutive task (kind 0 watch, 1 return): "第N天", styled by the day's status.
 */
class LianDayAdapter(val kind: Int, val onClickItemCallback: (Any?) -> Unit) :
    RecyclerView.Adapter<DailyBiAdapter.DailyBiHolder>() {
    val items = ArrayList<GoldTask102Per>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyBiAdapter.DailyBiHolder =
        DailyBiAdapter.DailyBiHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_daily_bi, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DailyBiAdapter.DailyBiHolder, position: Int) {
        val item = items[position]
        holder.tvTime.text = "第${position + 1}天"
        holder.tvCoin.text = ""
        holder.itemView.setBackgroundResource(DailyBiAdapter.stateBackground(item.status))
        // The label is read back from the TextView, so it matches what is shown. For example,
        // status 2 at position 0 yields a TurnCardItem built from 2 and 第1天.
        holder.itemView.setOnClickListener { onClickItemCallback(TurnCardItem(item.status, holder.tvTime.text.toString())) }
    }
}
