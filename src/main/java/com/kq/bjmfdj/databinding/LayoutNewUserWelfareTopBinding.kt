/*
 * Holds typed references to the views of layout_new_user_welfare_top. inflate creates the layout
 * and passes it to bind, which casts the root to ConstraintLayout and looks up the five text views
 * by id. conNewTop is the root view itself, not a separate child.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sh.jgdj.R

/**
 * The new-user cash card at the top (layout_new_user_welfare_top).
 */
class LayoutNewUserWelfareTopBinding(
    val root: ConstraintLayout,
    @JvmField val conNewTop: ConstraintLayout,
    @JvmField val tvNewDate: TextView,
    @JvmField val tvNewGl: TextView,
    @JvmField val tvNewPrice: TextView,
    @JvmField val tvNewPriceTag: TextView,
    @JvmField val tvNewPriceTitle: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutNewUserWelfareTopBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutNewUserWelfareTopBinding {
            // The view is inflated unattached and added to parent afterwards, only when
            // attachToParent is true and parent is non-null.
            val view = inflater.inflate(R.layout.layout_new_user_welfare_top, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutNewUserWelfareTopBinding {
            // tvNewDate comes from the id tv_new_date. The other fields use ids spelled exactly
            // like their names.
            return LayoutNewUserWelfareTopBinding(
                rootView as ConstraintLayout,
                rootView,
                BindingViews.requireChild(rootView, R.id.tv_new_date),
                BindingViews.requireChild(rootView, R.id.tvNewGl),
                BindingViews.requireChild(rootView, R.id.tvNewPrice),
                BindingViews.requireChild(rootView, R.id.tvNewPriceTag),
                BindingViews.requireChild(rootView, R.id.tvNewPriceTitle)
            )
        }
    }
}
