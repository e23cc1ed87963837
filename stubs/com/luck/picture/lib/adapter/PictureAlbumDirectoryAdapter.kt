// Stand-in for PictureSelector's album list (com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter; R8 names): d the folders, g the picker.
package com.luck.picture.lib.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMediaFolder

class PictureAlbumDirectoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var d: List<LocalMediaFolder> = ArrayList()

    @JvmField
    var g: PictureSelectorActivity? = null

    /**
     * Rows here are blank views that nothing binds, where the library inflates and fills a row for
     * each folder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = d.size
}
