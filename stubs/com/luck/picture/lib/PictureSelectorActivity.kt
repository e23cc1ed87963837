// Stand-in for PictureSelector's picker screen (com.luck.picture.lib.PictureSelectorActivity; R8 names): config, grid, title, album popup, list.
package com.luck.picture.lib

import android.app.Activity
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.config.PictureSelectionConfig

class PictureSelectorActivity : Activity() {
    @JvmField
    var s = PictureSelectionConfig()

    @JvmField
    var U = PictureImageGridAdapter()

    lateinit var G: TextView

    lateinit var X: PopupWindow

    lateinit var S: RecyclerView
}
