/*
 * Builds the theater screen binding by hand. bind casts the root, looks up each view under it
 * through BindingViews.requireChild and passes the views positionally to the constructor. The
 * bottom area is wrapped in its own LayoutTheaterBottomBinding. inflate only adds inflation and
 * optional attachment in front of bind.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.utils.view.MarqueeView
import com.sh.jgdj.R

/** View binding of fragment_theater.xml. */
class FragmentTheaterBinding(
    val root: FrameLayout,
    val bottomLayout: LayoutTheaterBottomBinding,
    val fmNoNet: FrameLayout,
    val fmTop: FrameLayout,
    val mViewPager: ViewPager2,
    val marqueeView: MarqueeView,
    val rootLayout: FrameLayout,
    val tabLayout: TabLayout,
    val tvToWelfare: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTheaterBinding {
            val view = inflater.inflate(R.layout.fragment_theater, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentTheaterBinding {
            val root = view as FrameLayout
            // rootLayout receives root itself because requireChild searches only the children's
            // subtrees and would never match the root. The arguments must follow the constructor
            // order, since each lookup's type is inferred from the parameter it fills. The id
            // fm_no_net fills fmNoNet.
            return FragmentTheaterBinding(
                root,
                LayoutTheaterBottomBinding.bind(BindingViews.requireChild(root, R.id.bottomLayout)),
                BindingViews.requireChild(root, R.id.fm_no_net),
                BindingViews.requireChild(root, R.id.fmTop),
                BindingViews.requireChild(root, R.id.mViewPager),
                BindingViews.requireChild(root, R.id.marqueeView),
                root,
                BindingViews.requireChild(root, R.id.tabLayout),
                BindingViews.requireChild(root, R.id.tvToWelfare)
            )
        }
    }
}
