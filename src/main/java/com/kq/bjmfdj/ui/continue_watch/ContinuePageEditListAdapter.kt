/*
 * Shows an editable list of SearchHotItem rows, each with title, cover, type tag and selection
 * icon. setItems replaces the data and refreshes the whole list. A tap passes the row view and its
 * item to the constructor callback. Setting selectMode alone does not redraw rows already shown.
 */
package com.kq.bjmfdj.ui.continue_watch

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.room.CoverOrDramaTask
import com.byazt.dk.ViewInflater
import com.kq.bjmfdj.utils.view.RoundedImageView
import com.sh.jgdj.R
import holder.AppContextHolder
import app.drama.ContentType
import app.reward.SearchHotItem

class ContinuePageEditListAdapter(val onClickItemCallback: ((view: View, data: Any?) -> Unit)) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Read by position when binding. Changing it directly skips the refresh that setItems
     * triggers.
     */
    val items = ArrayList<SearchHotItem>()
    public var selectMode: Boolean = false

    /**
     * Replaces all items with [newItems].
     */
    fun setItems(newItems: List<SearchHotItem>) {
        // Clearing first means a repeated call replaces the old rows instead of appending to them.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MenuItemViewHolder) {
            val item = items[position]
            holder.run {
                titleView.text = item.title

                // load the cover into the icon view when a url is present
                val iconView = itemView.findViewById<RoundedImageView>(R.id.img_icon)
                if (iconView != null && item.imageUrl.isNotEmpty()) {
                    AppContextHolder.getInstance().post(CoverOrDramaTask(iconView, itemView, item.imageUrl))
                }

                // The row's tap reports the item shown now, in either mode.
                itemView.setOnClickListener {
                    onClickItemCallback.invoke(it, item)
                }
                // Select mode writes selected = true onto the item itself. The mark therefore
                // remains after selectMode is turned off and the row is bound again.
                if (selectMode) {
                    item.selected = true
                    chooseView.setImageResource(R.mipmap.ic_chose_select)
                } else {
                    chooseView.setImageResource(if (!item.selected) R.mipmap.ic_chose_unselect else R.mipmap.ic_chose_select)
                }

                typeFlagView.visibility = View.VISIBLE
                // Every type other than ContentType.Story gets the 短剧 tag.
                typeFlagView.text = if (item.type == ContentType.Story) "小说" else "短剧"

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return MenuItemViewHolder(parent)
    }

    /**
     * Each holder inflates the edit-row layout into the parent without attaching it. The
     * RecyclerView adds the row itself.
     */
    class MenuItemViewHolder(parent: ViewGroup) : ViewHolder(
        ViewInflater.inflate(
            parent, R.layout.countinue_layout_item_edit_view, parent, false
        )
    ) {

        companion object {
            const val defaultType = 0
        }

        private val parentView: ViewGroup = parent
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val typeFlagView : TextView = itemView.findViewById(R.id.tv_type_flag)
        val chooseView: ImageView = itemView.findViewById(R.id.img_chose)
    }
}
