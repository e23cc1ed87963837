/*
 * Binds a list of episodes to numbered tiles, marking the selected tile with red text and an
 * animated GIF marker and locked tiles with a lock layer and orange background. Callers fill items
 * and set selectedPosition; the holder reads both while binding, so a new selection shows only on
 * rows that are bound again. Tapping a tile passes its episode to onClickItemCallback.
 */
package com.kq.bjmfdj.gnsdk.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ViewCallbackLambda

import com.bumptech.glide.Glide
import com.byazt.dk.ViewInflater
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.sh.jgdj.R

class SelectWorksItemAdapter(val onClickItemCallback : ViewCallbackLambda) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Adapter position of the currently selected episode
    var selectedPosition = 0
    private val normalTextColor = Color.parseColor("#333333")
    private val selectedTextColor = Color.parseColor("#E0442E")

    /**
     * Typed as Any, but onBindViewHolder casts every entry to DJXEpisodeStatus, so any other type
     * throws ClassCastException while binding.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same holder, so viewType is ignored.
        return SearchHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchHolder) {
            val episode = items[position] as DJXEpisodeStatus
            holder.onBind(episode)
        }

    }

    inner class SearchHolder(val parent : ViewGroup) : RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.item_select_works_item, parent, false)) {
        private val tvWorkItem = itemView.findViewById<TextView>(R.id.tvWorkItem)
        private val img_item = itemView.findViewById<ImageView>(R.id.img_item)
        private val conItem = itemView.findViewById<ConstraintLayout>(R.id.conItem)
        private val lockLayer = itemView.findViewById<FrameLayout>(R.id.fm_lock)

        fun onBind(work: DJXEpisodeStatus) {
            // The label is 1-based: adapterPosition 0 shows "1" and 9 shows "10".
            val position = (adapterPosition + 1).toString()
            tvWorkItem.text = position
            conItem.setOnClickListener {
                onClickItemCallback.invoke(work)
            }
            if (selectedPosition == adapterPosition) {
                tvWorkItem.setTextColor(selectedTextColor)
            } else {
                tvWorkItem.setTextColor(normalTextColor)
            }
            img_item.visibility = if (selectedPosition == adapterPosition) View.VISIBLE else View.GONE
            // The GIF is loaded only for the selected row, so other rows never start the
            // animation.
            if (img_item.visibility == View.VISIBLE) {
                Glide
                    .with(parent.context)
                    .asGif()
                    .load(R.drawable.icon_select_item)
                    .into(img_item)
            }

            // Locked episodes show the lock layer instead of the selection marker
            if (work.isLocked) {
                lockLayer.visibility = View.VISIBLE
                // A lock hides the marker even on the selected row, but the red text colour set
                // above stays.
                img_item.visibility = View.GONE
                conItem.setBackgroundResource(R.drawable.orange_bg_5_shape)
            } else {
                lockLayer.visibility = View.GONE
                // Unlocked rows need the grey background set here, or a recycled view could keep
                // the orange one from a locked episode.
                conItem.setBackgroundResource(R.drawable.grey_radius_5_shape)
            }
        }
    }
}
