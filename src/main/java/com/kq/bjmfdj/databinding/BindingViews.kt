package com.kq.bjmfdj.databinding

import android.view.View
import android.view.ViewGroup

/**
 * Child lookup shared by the hand-written view bindings: searches each child's subtree in order and
 * fails, like a generated binding, on a missing view.
 */
internal object BindingViews {
    fun <T : View> requireChild(rootView: View, id: Int): T {
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val view = rootView.getChildAt(i).findViewById<T>(id)
                if (view != null) return view
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
