/*
 * Binds the describe fragment's scrolling root and its single text view, resolved once when the
 * binding is constructed.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.sh.jgdj.R

/** View binding of fragment_describe.xml. */
class FragmentDescribeBinding private constructor(val root: NestedScrollView) {
    val tvDes: TextView = root.requireViewById(R.id.tvDes)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDescribeBinding {
            // With attachToRoot false, inflation takes only layout params from parent. The view is
            // added separately, and only when attachToParent is true and parent is non-null.
            val view = inflater.inflate(R.layout.fragment_describe, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentDescribeBinding = FragmentDescribeBinding(view as NestedScrollView)
    }
}
