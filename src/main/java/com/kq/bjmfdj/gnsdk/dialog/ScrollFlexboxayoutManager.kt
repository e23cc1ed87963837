package com.kq.bjmfdj.gnsdk.dialog

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/** Flexbox layout manager for the episode range row; w/x set direction and wrap. */
class ScrollFlexboxayoutManager(context: Context) : FlexboxLayoutManager(context) {
    fun w(flexDirection: Int) {
        setFlexDirection(flexDirection)
    }

    fun x(flexWrap: Int) {
        setFlexWrap(flexWrap)
    }
}
