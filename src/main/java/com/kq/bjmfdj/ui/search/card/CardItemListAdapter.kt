/*
 * Binds a ranked list of SearchHotItem rows. setItems replaces the whole list and redraws it. Each
 * bound row gets a 1-based rank, the title, a type-and-episode line, a cover image loaded later
 * and a click that hands the item to onItemClick. The rank comes from the position, not from the
 * item, so the order of the list is the ranking.
 */
package com.kq.bjmfdj.ui.search.card

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reward.SearchHotItem
import com.byazt.dk.ViewInflater
import com.kq.bjmfdj.utils.view.ImageLoadRunnable
import com.kq.bjmfdj.utils.view.RoundedImageView
import com.sh.jgdj.R

/** Ranked hot list of the search page's 找剧 area (rvItem1/rvItem2); a tap passes the item on. */
class CardItemListAdapter(val onItemClick: (SearchHotItem) -> Unit) :
    RecyclerView.Adapter<CardItemListAdapter.ItemHolder>() {

    val items = ArrayList<SearchHotItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<SearchHotItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder = ItemHolder(parent)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.rank.text = (position + 1).toString()
        holder.title.text = item.title
        // With typeName 古装 and episodeCount 80, this line reads 古装｜全80集.
        holder.type.text = item.typeName + "｜全" + item.episodeCount + "集"
        // The load is posted to the view's queue rather than run during binding. An empty URL
        // posts nothing, so the view keeps whatever image it already shows.
        if (item.imageUrl.isNotEmpty()) holder.image.post(ImageLoadRunnable(holder.image, holder.itemView, item.imageUrl))
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class ItemHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.theater_layout_item_view, parent, false)) {
        val rank: TextView = itemView.requireViewById(R.id.tvNum)
        val title: TextView = itemView.requireViewById(R.id.tv_title)
        val type: TextView = itemView.requireViewById(R.id.tv_type)
        val image: RoundedImageView = itemView.requireViewById(R.id.img_icon)
    }
}
