/*
 * Lists past search strings. Tapping the text passes the string to the search callback. Tapping
 * the delete icon passes the string and the row's current position to the history callback. The
 * icon's visibility follows the shared showDelete flag, and callers must rebind the rows after
 * changing that flag.
 */
package com.kq.bjmfdj.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.HistoryCallback
import app.callback.SearchCallback
import com.byazt.dk.ViewInflater
import com.sh.jgdj.R

class SearchHistoryAdapter(
    val onClickItemCallback: SearchCallback,
    val onClickDeleteCallback: HistoryCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<String>()

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the row, so the text does not shift
     * when delete mode is toggled.
     */
    var showDelete = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchHolder) {
            val item = items[position]
            holder.tabText.visibility = View.VISIBLE
            holder.tabText.text = item

            holder.tabText.setOnClickListener {
                onClickItemCallback.invoke(item)
            }

            holder.deleteIcon.visibility = if (showDelete) View.VISIBLE else View.INVISIBLE
            holder.deleteIcon.setOnClickListener {
                // The position is read at click time, so it reflects any moves since binding; it
                // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                onClickDeleteCallback.invoke(item, holder.adapterPosition)
            }
        }
    }

    class SearchHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.item_search_history, parent, false)) {

        val tabText: TextView = itemView.findViewById(R.id.tvTab)
        val deleteIcon: ImageView = itemView.findViewById(R.id.img_delete)

        companion object {
            const val viewType = 0
        }
    }
}
