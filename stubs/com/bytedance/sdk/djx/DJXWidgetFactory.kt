// Stand-in for the DJX SDK widget factory (com.bytedance.sdk.djx): the drama detail widget is a plain fragment.
package com.bytedance.sdk.djx

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams

class DJXWidgetFactory {
    fun createDramaDetail(params: DJXWidgetDramaDetailParams): IDJXWidget = IDJXWidget(DJXDramaDetailFragment(params))
}
