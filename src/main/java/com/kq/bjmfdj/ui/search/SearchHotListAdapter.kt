/*
 * Renders hot search items as rows with a title, a cover image, a "type｜全N集" subtitle and a hot or
 * new badge, and reports each tap with the item and its position. Each holder computes a 13dp
 * start padding once, and only the row at position 0 uses it. Covers are loaded on every bind by
 * handing a CoverOrDramaTask to AppContextHolder's execute. Callers fill items and must send their
 * own change notifications.
 */
package com.kq.bjmfdj.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoverOrDramaTask
import app.callback.HistoryCallback
import com.byazt.dk.ViewInflater
import com.kq.bjmfdj.utils.view.RoundedImageView
import com.sh.jgdj.R
import holder.AppContextHolder
import app.reward.SearchHotItem
import util.DensityUtils

class SearchHotListAdapter(val onClickItemCallback: HistoryCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<SearchHotItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuItemViewHolder) {
            val data = items[position]
            val adapterPosition = holder.getAdapterPosition()

            // Both branches set the padding, so a holder recycled from the first row loses its
            // indent and a reused holder placed at position 0 gains it.
            if (adapterPosition == 0) {
                holder.itemView.setPadding(holder.paddingStart, 0, 0, 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            holder.titleView.text = data.title
            holder.loadImage(data.imageUrl)

            // For example, typeName "Drama" with episodeCount 80 gives "Drama｜全80集".
            val subText = data.typeName + "｜全" + data.episodeCount + "集"
            holder.typeView.text = subText

            holder.itemView.setOnClickListener {
                onClickItemCallback.invoke(data, holder.adapterPosition)
            }

            // hotFlag 1 takes priority: a hot item shows only the hot badge. Otherwise the new
            // badge shows only when newFlag is 1. Every branch sets both views, so recycled rows
            // never keep a stale badge.
            val hotType = data.hotFlag;
            holder.hotFlagView.also { flagView ->
                holder.newFlagView.also { newView ->
                    if (hotType == 1) {
                        newView.visibility = View.GONE
                        flagView.visibility = View.VISIBLE
                    } else {
                        flagView.visibility = View.GONE
                        newView.visibility = if (data.newFlag == 1) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    class MenuItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.search_hot_layout_item_view, parent, false)) {

        companion object {
            const val viewType = 0
        }


        /**
         * This keeps a reference to the parent RecyclerView passed at creation, not to the row
         * itself.
         */
        val container: ViewGroup = parent
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val typeView: TextView = itemView.findViewById(R.id.tv_type)
        val hotFlagView: TextView = itemView.findViewById(R.id.tv_hot_flag)
        val newFlagView: TextView = itemView.findViewById(R.id.tv_new_flag)

        /**
         * Converted to pixels once per holder from the parent's context, so the indent does not
         * need to be recomputed on every bind.
         */
        val paddingStart = DensityUtils.dp2px(parent.context, 13f);


        fun loadImage(url: String) {
            // The lookup is nullable, so a layout without img_icon simply skips the image, and an
            // empty URL starts no load but clears the picture of the row's earlier item.
            val imageView = itemView.findViewById<RoundedImageView?>(R.id.img_icon)
            imageView?.also { view ->
                if (url.isNotEmpty()) {
                    AppContextHolder.getInstance().execute(CoverOrDramaTask(view, itemView, url))
                } else {
                    view.setImageDrawable(null)
                }
            }
        }
    }


}
