// Stand-in for the Pangle/CSJ ad request (com.bytedance.sdk.openadsdk.AdSlot).
package com.bytedance.sdk.openadsdk

class AdSlot private constructor(val codeId: String?, val imageWidth: Int, val imageHeight: Int) {
    class Builder {
        private var codeId: String? = null
        private var width = 0
        private var height = 0

        fun setCodeId(codeId: String): Builder = apply { this.codeId = codeId }
        fun setImageAcceptedSize(width: Int, height: Int): Builder = apply {
            this.width = width
            this.height = height
        }
        fun build(): AdSlot = AdSlot(codeId, width, height)
    }
}
