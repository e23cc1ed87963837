package androidx.room

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Runnable that loads a cover URL into an image view of a list row. */
class e_2(private val imageView: ImageView, private val itemView: View, private val url: String) : Runnable {
    override fun run() {
        Glide.with(itemView.context).load(url).into(imageView)
    }
}
