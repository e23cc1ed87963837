// Stand-in for PictureSelector's media grid (com.luck.picture.lib.adapter.PictureImageGridAdapter; R8 names): e shows the camera item, g the media.
package com.luck.picture.lib.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia

class PictureImageGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var e = false

    @JvmField
    var g: List<LocalMedia> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = g.size + if (e) 1 else 0
}
