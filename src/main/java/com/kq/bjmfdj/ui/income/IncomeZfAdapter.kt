/*
 * Lists cash-out amounts as plain TextViews, one per UserGetMoneyPer, and marks the row at
 * selectedPosition as selected. Each row's click goes to a ClickRouter given 8, the adapter, the
 * holder and the item.
 */
package com.kq.bjmfdj.ui.income

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickRouter
import com.kq.bjmfdj.data.UserGetMoneyPer

/** Cash-out amounts of the income screen; a tap marks the amount and reports it. */
class IncomeZfAdapter(val onClickItemCallback: (UserGetMoneyPer) -> Unit) :
    RecyclerView.Adapter<IncomeZfAdapter.SearchHolder>() {
    val items = ArrayList<UserGetMoneyPer>()
    /**
     * Starts at 0, so the first amount shows as selected before any tap. Each bind compares the
     * row's position against this value.
     */
    var selectedPosition = 0

    class SearchHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder = SearchHolder(TextView(parent.context))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.money.toString()
        holder.textView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener(ClickRouter(8, this, holder, item))
    }
}
