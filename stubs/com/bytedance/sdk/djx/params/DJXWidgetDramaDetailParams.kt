// Stand-in for the DJX SDK drama detail parameters (com.bytedance.sdk.djx.params).
package com.bytedance.sdk.djx.params

import com.bytedance.sdk.djx.IDJXDramaListener

/**
 * Built only through obtain, which passes its arguments unchanged.
 */
class DJXWidgetDramaDetailParams private constructor(
    val dramaId: Long,
    val index: Int,
    val listener: IDJXDramaListener?
) {
    companion object {
        @JvmStatic
        fun obtain(dramaId: Long, index: Int, listener: IDJXDramaListener?): DJXWidgetDramaDetailParams =
            DJXWidgetDramaDetailParams(dramaId, index, listener)
    }
}
