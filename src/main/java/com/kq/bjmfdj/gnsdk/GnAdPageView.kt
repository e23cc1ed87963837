package com.kq.bjmfdj.gnsdk

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.nov.api.widget.AbsNovBaseView

/** Novel reader middle page that carries a feed ad. */
class GnAdPageView(activity: Activity) : AbsNovBaseView(activity) {
    val contentLayout: ViewGroup get() = this
    var adContainer: FrameLayout? = null
}
