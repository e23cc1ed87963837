package com.kq.bjmfdj.gnsdk.dialog

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/** Flexbox layout manager for the episode range row. */
class ScrollFlexboxayoutManager(context: Context) : FlexboxLayoutManager(context)
