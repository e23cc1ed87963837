// Stand-in for EasyFloat's float window helper (com.lzf.easyfloat.core.FloatingWindowHelper).
package com.lzf.easyfloat.core

import com.lzf.easyfloat.widget.ParentFrameLayout

class FloatingWindowHelper {
    fun interface CreateCallback {
        fun onCreate(helper: FloatingWindowHelper)
    }

    var frameLayout: ParentFrameLayout? = null

    companion object {
        @JvmStatic
        fun c(helper: FloatingWindowHelper, layout: ParentFrameLayout) {
            helper.frameLayout = layout
        }

        @JvmStatic
        fun d(callback: CreateCallback, helper: FloatingWindowHelper) {
            callback.onCreate(helper)
        }
    }
}
