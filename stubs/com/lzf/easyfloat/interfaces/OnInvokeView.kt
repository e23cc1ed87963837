// Stand-in for EasyFloat's OnInvokeView (com.github.princekin-f:EasyFloat, JitPack only).
package com.lzf.easyfloat.interfaces

import android.view.View

interface OnInvokeView {
    fun invoke(view: View)
}
