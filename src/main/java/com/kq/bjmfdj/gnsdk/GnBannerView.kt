package com.kq.bjmfdj.gnsdk

import android.content.Context
import android.widget.FrameLayout

/** Banner ad slot under the short-drama player. */
class GnBannerView(context: Context) : FrameLayout(context)
