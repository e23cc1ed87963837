/*
 * Shows SearchHotItem entries as ranked drama cards, using one of two layouts chosen by the
 * constructor's type. updateItems replaces, appends to or prepends to the adapter's own list, and
 * picks the matching change notification. Binding fills the title, cover, episode text, hot or new
 * flag and a 1-based rank badge, and sends clicks to the supplied callback. In the non-1 layout it
 * also alternates the cover height by position parity, which gives a staggered grid uneven rows.
 */
package com.kq.bjmfdj.ui.theater.page

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoverOrDramaTask
import holder.AppContextHolder
import com.byazt.dk.ViewInflater
import com.kq.bjmfdj.utils.view.RoundedImageView
import com.sh.jgdj.R
import app.reward.SearchHotItem
import util.DensityUtils

@SuppressLint("NotifyDataSetChanged")
class TheaterPageListAdapter(
    val type: Int, private val onClickItemCallback: (SearchHotItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list owned by the adapter and changed only through updateItems.
     */
    private val items = mutableListOf<SearchHotItem>()

    /**
     * Example: items [A, B] and newItems [C]. The defaults give [C] with a full redraw. isRefresh
     * false gives [A, B, C] and notifyItemRangeInserted(2, 1). isRefresh false with isBefore true
     * gives [C, A, B] with a full redraw. Both true clear first and give [C].
     */
    fun updateItems(
        newItems: List<SearchHotItem>,
        isRefresh: Boolean = true,
        isBefore: Boolean = false
    ) {
        // Size is taken before any clear, so an append reports inserts starting at the old end.
        val curLength = items.size
        if (isRefresh) {
            items.clear()
        }
        if (isBefore) {
            // New items are copied first and the existing ones after, which puts the fetched page
            // at the front.
            val itemsTemp = mutableListOf<SearchHotItem>()
            itemsTemp.addAll(newItems)
            itemsTemp.addAll(items)
            items.clear()
            items.addAll(itemsTemp)
        } else {
            items.addAll(newItems)
        }

        // Prepending shifts every existing position, so only a plain append can use a range
        // insert.
        if (isRefresh || isBefore) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(curLength, newItems.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // type is fixed per adapter and matches the holder class made in onCreateViewHolder. The
        // is-check skips binding for any other holder.
        if (type == 1) {
            if (holder is MenuItemViewHolder) {
                val item = items[position]
                item.apply {
                    holder.title.text = title
                    imageUrl?.let {
                        // Load the cover into the item's image view when a URL is given
                        val itemView = holder.itemView
                        val imageView = itemView.findViewById<RoundedImageView>(R.id.img_icon)
                        // Loading is posted to the task runner. A missing image view or an empty
                        // URL posts nothing.
                        if (imageView != null && it.isNotEmpty()) {
                            AppContextHolder.getTaskRunner().post(CoverOrDramaTask(imageView, itemView, it))
                        }
                    }
                    // An updateText of X with totalEpisodes 80 gives "X｜全80集".
                    holder.typeView.text = "${this.updateText}｜全${this.totalEpisodes}集"
                    // Set on every bind, so a recycled holder's click reports the item it now
                    // shows.
                    holder.itemView.setOnClickListener {
                        onClickItemCallback(this)
                    }
                    holder.apply {
                        // Hot takes priority over new. Both flags are set in each branch because
                        // holders are reused and may still show an earlier item's flag.
                        if (item.isHot == 1) {
                            newFlagView.isGone = true
                            hotFlagView.isVisible = true
                        } else {
                            hotFlagView.isGone = true
                            newFlagView.isVisible = item.isNew == 1
                        }
                    }
                    // Ranks are 1-based: position 0 shows 1 with the first-place badge, positions
                    // 1 and 2 get their own badges, and position 3 onward share theater_num_other.
                    val num = holder.adapterPosition + 1
                    val numBg = when (num) {
                        1 -> {
                        R.mipmap.theater_num_first
                        }
                        2 -> {
                            R.mipmap.theater_num_second
                        }
                        3 -> {
                            R.mipmap.theater_num_third
                        }
                        else -> {
                            R.mipmap.theater_num_other
                        }
                    }
                    holder.rankView.text = num.toString()
                    holder.rankView.setBackgroundResource(numBg)

                }
            }
        } else {
            if (holder is MenuItemViewHolder2) {
                val item = items[position]
                item.apply {
                    holder.title.text = title
                    val layout = holder.container
                    imageUrl?.let {
                        // Load the cover into the item's image view when a URL is given
                        val itemView = holder.itemView
                        val imageView = itemView.findViewById<RoundedImageView>(R.id.img_icon)
                        if (imageView != null && it.isNotEmpty()) {
                            AppContextHolder.getTaskRunner().post(CoverOrDramaTask(imageView, itemView, it))
                        }
                    }
                    holder.typeView.text = "${this.updateText}｜全${this.totalEpisodes}集"
                    holder.itemView.setOnClickListener {
                        onClickItemCallback(this)
                    }
                    holder.apply {
                        if (item.isHot == 1) {
                            newFlagView.isGone = true
                            hotFlagView.isVisible = true
                        } else {
                            hotFlagView.isGone = true
                            newFlagView.isVisible = item.isNew == 1
                        }
                    }
                    val num = holder.adapterPosition + 1
                    val image = holder.image

                    val pars = image.layoutParams
                    // Position 0 gets 260dp, position 1 gets 270dp, and position 2 gets 260dp
                    // again, so neighbouring columns in the two-column staggered grid stay out of
                    // step.
                    if (holder.adapterPosition % 2 != 0) {
                        pars.height = DensityUtils.dp2px(layout.context, 270f)
                    } else {
                        pars.height = DensityUtils.dp2px(layout.context, 260f)
                    }
                    // Reassigning the params makes the image take the new height.
                    image.setLayoutParams(pars)
                    val numBg = when (num) {
                        1 -> R.mipmap.theater_num_first
                        2 -> R.mipmap.theater_num_second
                        3 -> R.mipmap.theater_num_third
                        else -> R.mipmap.theater_num_other
                    }
                    holder.rankView.text = num.toString()
                    holder.rankView.setBackgroundResource(numBg)

                }
            }
        }
    }

    /**
     * viewType is ignored, and the constructor's type alone picks the holder, so one adapter never
     * mixes layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (type == 1) {
            MenuItemViewHolder(parent)
        } else {
            MenuItemViewHolder2(parent)
        }
    }

    /**
     * Holder for type 1. It inflates theater_layout_item_view into the parent and looks up its
     * text views once, at creation.
     */
    inner class MenuItemViewHolder(val container: ViewGroup) : RecyclerView.ViewHolder(
        ViewInflater.inflate(container, R.layout.theater_layout_item_view, container, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val rankView: TextView = itemView.findViewById(R.id.tvNum)
        val newFlagView: TextView = itemView.findViewById(R.id.tv_new_flag)
        val hotFlagView: TextView = itemView.findViewById(R.id.tv_hot_flag)
        val typeView: TextView = itemView.findViewById(R.id.tv_type)
    }

    /**
     * Holder for every other type. It also keeps the cover image whose height onBindViewHolder
     * sets.
     */
    inner class MenuItemViewHolder2(val container: ViewGroup) : RecyclerView.ViewHolder(
        ViewInflater.inflate(container, R.layout.theater_layout_item_2_view, container, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val rankView: TextView = itemView.findViewById(R.id.tvNum)
        val newFlagView: TextView = itemView.findViewById(R.id.tv_new_flag)
        val hotFlagView: TextView = itemView.findViewById(R.id.tv_hot_flag)
        val typeView: TextView = itemView.findViewById(R.id.tv_type)
        val tvRecommend: TextView = itemView.findViewById(R.id.tvRecommend)
        val clImage: ConstraintLayout = itemView.findViewById(R.id.conItem)
        val image: RoundedImageView = itemView.findViewById(R.id.img_icon)
    }
}
