/*
 * Shows search results using the same row content as the hot list: title, cover, a "type｜全N集"
 * subtitle and a hot or new badge. A tap reports the item and its position to the page handler.
 * Results arrive through updateItems, which either replaces the list and fully refreshes it, or
 * appends a page and reports only the inserted range so existing rows are not rebound.
 */
package com.kq.bjmfdj.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoverOrDramaTask
import app.callback.PageItemHandler
import com.byazt.dk.ViewInflater
import com.kq.bjmfdj.utils.view.RoundedImageView
import com.sh.jgdj.R
import holder.AppContextHolder
import app.reward.SearchHotItem

class SearchResultListAdapter(val onClickItemCallback: PageItemHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<SearchHotItem>()

    /**
     * notifyStart is captured before addAll, because afterwards size already includes the new
     * page. For example, with 20 items and replace false, a page of 10 gives
     * notifyItemRangeInserted(20, 10). With replace true, the list is cleared and the whole list
     * is refreshed.
     */
    fun updateItems(sourceList: List<SearchHotItem>, replace: Boolean) {
        var notifyStart = items.size
        if (replace) {
            items.clear()
            notifyStart = 0
        }
        items.addAll(sourceList)
        if (replace) {
            // 替换事件
            notifyDataSetChanged()
        } else {
            // An empty page inserts zero items and leaves the list unchanged.
            notifyItemRangeInserted(notifyStart, sourceList.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuItemViewHolder) {
            val item = items[position]
            holder.titleView.text = item.title
            holder.loadImage(item.imageUrl)

            // For example, typeName "Drama" with episodeCount 80 gives "Drama｜全80集".
            val subText = item.typeName + "｜全" + item.episodeCount + "集"
            holder.typeView.text = subText

            holder.itemView.setOnClickListener {
                // The position is read at click time, so it tracks rows moved by later appends or
                // refreshes.
                onClickItemCallback.invoke(item, holder.adapterPosition)
            }

            // A hot flag of 1 hides the new badge. Otherwise the new badge depends only on newFlag
            // being 1. Both views are set in each branch, so recycled rows reset correctly.
            val hotType = item.hotFlag;
            holder.hotFlagView.also { flagView ->
                holder.newFlagView.also { newView ->
                    if (hotType == 1) {
                        newView.visibility = View.GONE
                        flagView.visibility = View.VISIBLE
                    } else {
                        flagView.visibility = View.GONE
                        newView.visibility = if (item.newFlag == 1) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    class MenuItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.search_layout_item_view, parent, false)) {

        companion object {
            const val viewType = 0
        }


        val container: ViewGroup = parent
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val typeView: TextView = itemView.findViewById(R.id.tv_type)
        val hotFlagView: TextView = itemView.findViewById(R.id.tv_hot_flag)
        val newFlagView: TextView = itemView.findViewById(R.id.tv_new_flag)

        fun loadImage(url: String) {
            // The lookup is nullable, so a layout without img_icon skips the image, and an empty
            // URL starts no load but clears the picture of the row's earlier item.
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
