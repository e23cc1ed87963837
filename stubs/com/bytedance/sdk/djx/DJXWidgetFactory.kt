// Stand-in for the DJX SDK widget factory (com.bytedance.sdk.djx): the drama detail widget has no view.
package com.bytedance.sdk.djx

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams

class DJXWidgetFactory {
    fun createDramaDetail(params: DJXWidgetDramaDetailParams): IDJXWidget = IDJXWidget()
}
