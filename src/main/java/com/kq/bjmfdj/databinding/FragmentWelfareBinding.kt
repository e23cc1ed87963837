/*
 * Assembles the welfare tab binding from one CoordinatorLayout. bind looks up the tab's own views
 * under the root. For each included section it finds that include's root view by id and hands it
 * to the section's bind, so one call yields a tree of bindings. The inflate overloads only add
 * inflation and optional attachment in front of bind. The fields are @JvmField, so Java callers
 * read them directly, while root keeps a getter.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.sh.jgdj.R

/**
 * The welfare tab (fragment_welfare) with its six included sections.
 */
class FragmentWelfareBinding(
    val root: CoordinatorLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val btnLogout: TextView,
    @JvmField val conToolbar: ConstraintLayout,
    @JvmField val conUserInfo: ConstraintLayout,
    @JvmField val imgLoginBg: ImageView,
    @JvmField val imgTop: ImageView,
    @JvmField val layoutInfo: ConstraintLayout,
    @JvmField val layoutInfoTool: LinearLayout,
    @JvmField val linUnLogin: LinearLayout,
    @JvmField val nScrollView: NestedScrollView,
    @JvmField val toolbar: Toolbar,
    @JvmField val tvGuize: TextView,
    @JvmField val tvSy: TextView,
    @JvmField val tvSyNumber: TextView,
    @JvmField val tvSyTag: TextView,
    @JvmField val tvTixian: TextView,
    @JvmField val tvXj: TextView,
    @JvmField val tvXjNumber: TextView,
    @JvmField val tvXjTag: TextView,
    @JvmField val txtHb: TextView,
    @JvmField val txtJinbi: TextView,
    @JvmField val txtToolUnLogin: TextView,
    @JvmField val txtZfb: TextView,
    @JvmField val viewTop: View,
    @JvmField val welfareAddition: LayoutAdditionCardBinding,
    @JvmField val welfareAdditionTop: LayoutAdditionWelfareTopBinding,
    @JvmField val welfareAverage: LayoutAverageCardBinding,
    @JvmField val welfareDaily: LayoutDailyWelfareBinding,
    @JvmField val welfareNew: LayoutNewUserWelfareBinding,
    @JvmField val welfareTop: LayoutNewUserWelfareTopBinding
) {
    companion object {
        /**
         * The one-argument form inflates with no parent and no attachment, so the root's layout_
         * attributes are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWelfareBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWelfareBinding {
            // parent is passed only to compute layout params. Attachment is a separate addView
            // call, so bind always receives the inflated root itself and never the parent.
            val view = inflater.inflate(R.layout.fragment_welfare, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentWelfareBinding {
            // Arguments are positional, and each requireChild's type comes from the parameter it
            // fills, so this order must match the constructor exactly; ids with underscores
            // (con_toolbar, layout_info, layout_info_tool) map to camelCase fields. Lookups start
            // below the root and scan the children in order, so an id found in several child
            // subtrees resolves under the earliest child. For the includes, T is View, and the
            // section's own bind does the cast; LayoutAdditionCardBinding.bind, for example,
            // requires a ConstraintLayout. The first missing id throws NullPointerException naming
            // that id and aborts the whole binding.
            return FragmentWelfareBinding(
                rootView as CoordinatorLayout,
                BindingViews.requireChild(rootView, R.id.appBar),
                BindingViews.requireChild(rootView, R.id.btnLogout),
                BindingViews.requireChild(rootView, R.id.con_toolbar),
                BindingViews.requireChild(rootView, R.id.conUserInfo),
                BindingViews.requireChild(rootView, R.id.imgLoginBg),
                BindingViews.requireChild(rootView, R.id.imgTop),
                BindingViews.requireChild(rootView, R.id.layout_info),
                BindingViews.requireChild(rootView, R.id.layout_info_tool),
                BindingViews.requireChild(rootView, R.id.linUnLogin),
                BindingViews.requireChild(rootView, R.id.nScrollView),
                BindingViews.requireChild(rootView, R.id.toolbar),
                BindingViews.requireChild(rootView, R.id.tvGuize),
                BindingViews.requireChild(rootView, R.id.tvSy),
                BindingViews.requireChild(rootView, R.id.tvSyNumber),
                BindingViews.requireChild(rootView, R.id.tvSyTag),
                BindingViews.requireChild(rootView, R.id.tvTixian),
                BindingViews.requireChild(rootView, R.id.tvXj),
                BindingViews.requireChild(rootView, R.id.tvXjNumber),
                BindingViews.requireChild(rootView, R.id.tvXjTag),
                BindingViews.requireChild(rootView, R.id.txtHb),
                BindingViews.requireChild(rootView, R.id.txtJinbi),
                BindingViews.requireChild(rootView, R.id.txtToolUnLogin),
                BindingViews.requireChild(rootView, R.id.txtZfb),
                BindingViews.requireChild(rootView, R.id.viewTop),
                LayoutAdditionCardBinding.bind(BindingViews.requireChild<View>(rootView, R.id.welfareAddition)),
                LayoutAdditionWelfareTopBinding.bind(BindingViews.requireChild<View>(rootView, R.id.welfareAdditionTop)),
                LayoutAverageCardBinding.bind(BindingViews.requireChild<View>(rootView, R.id.welfareAverage)),
                LayoutDailyWelfareBinding.bind(BindingViews.requireChild<View>(rootView, R.id.welfareDaily)),
                LayoutNewUserWelfareBinding.bind(BindingViews.requireChild<View>(rootView, R.id.welfareNew)),
                LayoutNewUserWelfareTopBinding.bind(BindingViews.requireChild<View>(rootView, R.id.welfareTop))
            )
        }
    }
}
