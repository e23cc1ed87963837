// Stand-in for the Nov SDK's base widget view (com.bytedance.sdk.nov.api.widget.AbsNovBaseView).
package com.bytedance.sdk.nov.api.widget

import android.content.Context
import android.widget.FrameLayout

abstract class AbsNovBaseView(context: Context) : FrameLayout(context)
