/*
 * Holds typed references to the views of layout_new_user_welfare, so callers reach its rows, lists
 * and labels without looking each one up by id. The companion inflates the layout, attaches it to
 * a parent only when asked, and hands the view to bind, which builds the holder. bind can also be
 * called on its own for a view inflated elsewhere. The root must be a ConstraintLayout, because
 * bind casts it, and conNewUser refers to that same root view, not to a child.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sh.jgdj.R

/**
 * The new-user rows (layout_new_user_welfare).
 */
class LayoutNewUserWelfareBinding(
    val root: ConstraintLayout,
    @JvmField val conJm: ConstraintLayout,
    @JvmField val conNewUser: ConstraintLayout,
    @JvmField val conXsjm: ConstraintLayout,
    @JvmField val cyNewDay: RecyclerView,
    @JvmField val cyWatchDay: RecyclerView,
    @JvmField val cyXsjmDay: RecyclerView,
    @JvmField val imgHb: ImageView,
    @JvmField val tvGetJm: TextView,
    @JvmField val tvJm: TextView,
    @JvmField val tvJmPrice: TextView,
    @JvmField val tvJmTag: TextView,
    @JvmField val tvWatch: TextView,
    @JvmField val tvWatchCount: TextView,
    @JvmField val tvWatchGet: TextView,
    @JvmField val tvWatchPrice: TextView,
    @JvmField val tvWatchVideo: ConstraintLayout,
    @JvmField val tvXjGet: TextView,
    @JvmField val tvXjParent: ConstraintLayout,
    @JvmField val tvXjPrice: TextView,
    @JvmField val tvXjTag: TextView,
    @JvmField val tvXsjm: TextView,
    @JvmField val tvXsjmPrice: TextView,
    @JvmField val tvXsjmTag: TextView,
    @JvmField val tvXsjmTime: TextView,
    @JvmField val viewPoint: View
) {
    companion object {
        /**
         * With no parent, the root gets no layout params from a parent and is never attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutNewUserWelfareBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutNewUserWelfareBinding {
            // The layout is inflated against parent without attaching, so parent can still supply
            // the root's layout params. The next step does the attaching itself.
            val view = inflater.inflate(R.layout.layout_new_user_welfare, parent, false)
            // If attachToParent is true but parent is null, the ?. call skips the add, and the
            // unattached view is still bound and returned.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutNewUserWelfareBinding {
            // Arguments are positional and must follow the constructor's order. They are the cast
            // root, then each field found by id under rootView through BindingViews.requireChild,
            // except conNewUser, which is rootView again.
            return LayoutNewUserWelfareBinding(
                rootView as ConstraintLayout,
                BindingViews.requireChild(rootView, R.id.conJm),
                rootView,
                BindingViews.requireChild(rootView, R.id.conXsjm),
                BindingViews.requireChild(rootView, R.id.cyNewDay),
                BindingViews.requireChild(rootView, R.id.cyWatchDay),
                BindingViews.requireChild(rootView, R.id.cyXsjmDay),
                BindingViews.requireChild(rootView, R.id.imgHb),
                BindingViews.requireChild(rootView, R.id.tvGetJm),
                BindingViews.requireChild(rootView, R.id.tvJm),
                BindingViews.requireChild(rootView, R.id.tvJmPrice),
                BindingViews.requireChild(rootView, R.id.tvJmTag),
                BindingViews.requireChild(rootView, R.id.tvWatch),
                BindingViews.requireChild(rootView, R.id.tvWatchCount),
                BindingViews.requireChild(rootView, R.id.tvWatchGet),
                BindingViews.requireChild(rootView, R.id.tvWatchPrice),
                BindingViews.requireChild(rootView, R.id.tvWatchVideo),
                BindingViews.requireChild(rootView, R.id.tvXjGet),
                BindingViews.requireChild(rootView, R.id.tvXjParent),
                BindingViews.requireChild(rootView, R.id.tvXjPrice),
                BindingViews.requireChild(rootView, R.id.tvXjTag),
                BindingViews.requireChild(rootView, R.id.tvXsjm),
                BindingViews.requireChild(rootView, R.id.tvXsjmPrice),
                BindingViews.requireChild(rootView, R.id.tvXsjmTag),
                BindingViews.requireChild(rootView, R.id.tvXsjmTime),
                BindingViews.requireChild(rootView, R.id.viewPoint)
            )
        }
    }
}
