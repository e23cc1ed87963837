/*
 * Resolves the episode sheet's tab strip, pager and save label once, when the binding is
 * constructed. inflate builds the layout and hands it to bind, which casts it to LinearLayout and
 * runs the private constructor.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sh.jgdj.R

/** View binding of activity_djplay_drawable.xml (the player's episode sheet). */
class ActivityDjplayDrawableBinding private constructor(val root: LinearLayout) {
    val tabLayout: TabLayout = root.requireViewById(R.id.tabLayout)
    val mViewPager: ViewPager2 = root.requireViewById(R.id.mViewPager)
    val tvSave: TextView = root.requireViewById(R.id.tvSave)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDjplayDrawableBinding {
            // attachToRoot stays false, so parent only supplies layout params and the call returns
            // the inflated root that bind needs. The view is added afterwards only when asked, and
            // a null parent makes attachToParent do nothing.
            val view = inflater.inflate(R.layout.activity_djplay_drawable, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActivityDjplayDrawableBinding = ActivityDjplayDrawableBinding(view as LinearLayout)
    }
}
