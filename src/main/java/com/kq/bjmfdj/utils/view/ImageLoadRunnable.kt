package com.kq.bjmfdj.utils.view

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a cover URL into an item's image view (posted by the list adapters). */
class ImageLoadRunnable(
    private val imageView: ImageView,
    private val itemView: View,
    private val url: String
) : Runnable {
    override fun run() {
        Glide.with(itemView).load(url).into(imageView)
    }
}
