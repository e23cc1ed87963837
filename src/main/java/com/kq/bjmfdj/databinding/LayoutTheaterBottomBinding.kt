package com.kq.bjmfdj.databinding

import android.view.View
import android.widget.ImageView
import com.sh.jgdj.R

/** View binding of layout_theater_bottom.xml (the continue-watching bar included in fragment_theater). */
class LayoutTheaterBottomBinding(
    val root: View,
    val bottomLayout: View,
    val imgClose: ImageView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): LayoutTheaterBottomBinding =
            LayoutTheaterBottomBinding(view, view, BindingViews.requireChild(view, R.id.img_close))
    }
}
