/*
 * Lists episode titles as text items in a RecyclerView, drawing the item at selectedPosition in
 * red and the rest in grey. The owner fills items and sets selectedPosition; each bind attaches a
 * ClickRouter built from 4, this adapter, the title and the holder.
 */
package com.kq.bjmfdj.gnsdk.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView

import app.callback.ClickRouter
import com.byazt.dk.ViewInflater
import com.sh.jgdj.R


class SelectWorksAdapter(val onClickItemCallback: ItemClickCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Compared with holder.adapterPosition at bind time; a change repaints only after the adapter
     * is notified.
     */
    var selectedPosition = 0
    /**
     * Public and mutable, so callers add titles directly and have to notify the adapter for the
     * list to redraw.
     */
    val items = ArrayList<String>()

    // 预先缓存颜色
    private val normalColor = "#999999".toColorInt()
    private val selectedColor = "#E0442E".toColorInt()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchHolder) {

            val title = items[position]

            val tvTitle = holder.textView
            tvTitle.visibility = View.VISIBLE

            tvTitle.text = title

            // 3. 点击事件
            tvTitle.setOnClickListener(ClickRouter(4, this, title, holder))

            // 4. 选中状态变化

            tvTitle.setTextColor(if (selectedPosition == holder.adapterPosition) selectedColor else normalColor)


        }
    }


    inner class SearchHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        ViewInflater.inflate(parent, R.layout.item_select_works, parent, false)
    ) {

        val textView: TextView = itemView.findViewById(R.id.tvWork)
    }

    companion object {
        val viewType: Int = 0
    }

    /**
     * Every view type gets a SearchHolder, the when branch and the fallback returning the same
     * kind of holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            SelectWorksAdapter.viewType -> return SearchHolder(parent)
        }
        return SearchHolder(parent)
    }
}
