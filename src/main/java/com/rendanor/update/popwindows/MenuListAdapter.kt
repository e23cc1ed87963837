/*
 * Builds RecyclerView rows from the menu_item_view layout and wraps each inflated view in a
 * MenuItemViewHolder. onCreateViewHolder ignores viewType, so that holder type is the only one the
 * adapter produces, and onBindViewHolder acts only on it.
 */
package com.rendanor.update.popwindows

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.byazt.dk.ViewInflater
import com.sh.jgdj.R

class MenuListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = ViewInflater.inflate(
            parent,
            R.layout.menu_item_view,
            parent,
            false
        )
        val holder = MenuItemViewHolder(v)
        val tvTitle: TextView = holder.itemView.findViewById(R.id.tvTitle)
        val imgIcon: ImageView = holder.itemView.findViewById(R.id.img_icon)
        return holder
    }

    override fun getItemCount(): Int = throw NullPointerException()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuItemViewHolder) {
            throw NullPointerException()
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter; it adds nothing beyond the
     * base ViewHolder.
     */
    inner class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
