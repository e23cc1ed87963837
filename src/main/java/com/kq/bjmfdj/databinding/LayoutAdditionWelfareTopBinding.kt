/*
 * Wraps the bonus-card time bar: a ConstraintLayout root, also exposed as conAdditionTop, and the
 * tvAdditionTime label found beneath it.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sh.jgdj.R

/**
 * The bonus-card time bar (layout_addition_welfare_top).
 */
class LayoutAdditionWelfareTopBinding(
    val root: ConstraintLayout,
    @JvmField val conAdditionTop: ConstraintLayout,
    @JvmField val tvAdditionTime: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutAdditionWelfareTopBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutAdditionWelfareTopBinding {
            // The inflated root is returned rather than the parent because attachToRoot is false.
            // bind then casts it to ConstraintLayout and throws ClassCastException for any other
            // root type.
            val view = inflater.inflate(R.layout.layout_addition_welfare_top, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutAdditionWelfareTopBinding {
            // conAdditionTop reuses the root because requireChild never matches the root view
            // itself.
            return LayoutAdditionWelfareTopBinding(
                rootView as ConstraintLayout,
                rootView,
                BindingViews.requireChild(rootView, R.id.tvAdditionTime)
            )
        }
    }
}
