/*
 * Binds the average-pool card. conAverageCard is its root, and the six remaining views are found
 * beneath it. FragmentWelfareBinding reaches this binding by calling bind with the view found for
 * its welfareAverage id, and inflate offers the same binding for a card built on its own.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sh.jgdj.R

/**
 * The average-pool card (layout_average_card).
 */
class LayoutAverageCardBinding(
    val root: ConstraintLayout,
    @JvmField val conAverageCard: ConstraintLayout,
    @JvmField val imgGo: ImageView,
    @JvmField val tvAverageGold: TextView,
    @JvmField val tvAveragePrice: TextView,
    @JvmField val tvAverageTag: TextView,
    @JvmField val tvAverageTitle: TextView,
    @JvmField val tvGetAverage: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutAverageCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutAverageCardBinding {
            val view = inflater.inflate(R.layout.layout_average_card, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutAverageCardBinding {
            // The root is passed twice, as root and as conAverageCard, because requireChild scans
            // only below it. Lookups run in argument order, so a layout without tvGetAverage fails
            // on the last lookup, after the other five have succeeded, with a NullPointerException
            // naming that resource.
            return LayoutAverageCardBinding(
                rootView as ConstraintLayout,
                rootView,
                BindingViews.requireChild(rootView, R.id.imgGo),
                BindingViews.requireChild(rootView, R.id.tvAverageGold),
                BindingViews.requireChild(rootView, R.id.tvAveragePrice),
                BindingViews.requireChild(rootView, R.id.tvAverageTag),
                BindingViews.requireChild(rootView, R.id.tvAverageTitle),
                BindingViews.requireChild(rootView, R.id.tvGetAverage)
            )
        }
    }
}
