/*
 * Shows each SearchHotItem title in a plain TextView built in code, with no layout inflated. The
 * caller fills items. Each row's click goes to a MultiClickListener built from 10, the adapter and
 * the item.
 */
package com.kq.bjmfdj.ui.teenager

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.MultiClickListener
import app.reward.SearchHotItem

/** Dramas listed in teenager mode; a tap passes the item on. */
class TeenagerListAdapter(val onItemClick: (SearchHotItem) -> Unit) :
    RecyclerView.Adapter<TeenagerListAdapter.ItemHolder>() {
    val items = ArrayList<SearchHotItem>()

    class ItemHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder = ItemHolder(TextView(parent.context))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.itemView.setOnClickListener(MultiClickListener(10, this, item))
    }
}
