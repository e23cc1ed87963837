/*
 * Shows each string in items as one category card with a name TextView. Callers fill items
 * directly, and no method here notifies the adapter, so the caller must do that after changing the
 * list.
 */
package com.kq.bjmfdj.ui.search.card

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.byazt.dk.ViewInflater
import com.sh.jgdj.R

/** Category cards of the search page's 找剧 area (rvTabAllList). */
class CardAdapter(val context: Context) : RecyclerView.Adapter<CardAdapter.CardHolder>() {

    val items = ArrayList<String>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder = CardHolder(parent)

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.name.text = items[position]
    }

    class CardHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.category_layout_item_view, parent, false)) {
        /**
         * requireViewById throws if the inflated layout has no tv_category, so a layout change
         * fails when the holder is created, not later at binding.
         */
        val name: TextView = itemView.requireViewById(R.id.tv_category)
    }
}
