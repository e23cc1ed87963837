// Stand-in for PictureSelector's picker screen (com.luck.picture.lib.PictureSelectorActivity; R8 names): audio preview, config, grid, title, album popup, list.
package com.luck.picture.lib

import android.app.Activity
import android.media.MediaPlayer
import android.os.Handler
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.config.PictureSelectionConfig

/**
 * Unlike the library's picker, this screen shows nothing and assigns none of its fields.
 */
class PictureSelectorActivity : Activity() {
    lateinit var b0: MediaPlayer
    lateinit var R: TextView
    lateinit var Q: TextView
    lateinit var c0: SeekBar
    @JvmField var i0: Handler? = null
    lateinit var j0: Runnable

    @JvmField
    var s = PictureSelectionConfig()

    @JvmField
    var U = PictureImageGridAdapter()

    lateinit var G: TextView

    lateinit var X: PopupWindow

    lateinit var S: RecyclerView
}
