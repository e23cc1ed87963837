/*
 * Shows category names taken from the keys of map entries, marks the row at selectedPosition as
 * selected, and passes the whole tapped entry to the callback. Callers fill items and set
 * selectedPosition directly; the adapter sends no change notifications itself, so callers must
 * notify after changing either.
 */
package com.kq.bjmfdj.ui.search

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.SearchCallback
import com.byazt.dk.ViewInflater
import com.sh.jgdj.R

class CategoryListAdapter(val onClickItemCallback: SearchCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only each entry's key is displayed; the value is typed as a star projection and reaches the
     * callback untouched.
     */
    val items = ArrayList<Map.Entry<CharSequence, *>>()
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuItemViewHolder) {
            val info = items[position]
            val key = info.key

            holder.categoryName.text = key
            // The check uses adapterPosition, not the bound position, and rows change their
            // selected state only after the caller notifies them.
            holder.categoryName.isSelected = selectedPosition == holder.adapterPosition

            holder.categoryName.setOnClickListener {
                onClickItemCallback.invoke(info)
            }
        }
    }

    class MenuItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.category_layout_item_view, parent, false)) {
        companion object {
            const val viewType = 0
        }

        val categoryName: TextView = itemView.findViewById(R.id.tv_category)
    }

}
