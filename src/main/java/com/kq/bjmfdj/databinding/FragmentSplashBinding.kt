/*
 * Binds the splash fragment's FrameLayout root and the container frame found beneath it. There is
 * no inflate, so callers must pass a view that is already inflated.
 */
package com.kq.bjmfdj.databinding

import android.view.View
import android.widget.FrameLayout
import com.sh.jgdj.R

/** View binding of fragment_splash.xml. */
class FragmentSplashBinding(
    val root: FrameLayout,
    val container: FrameLayout
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSplashBinding {
            val root = view as FrameLayout
            return FragmentSplashBinding(root, BindingViews.requireChild(root, R.id.container))
        }
    }
}
