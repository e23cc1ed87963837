/*
 * Holds three parallel bonus cards as one flat set of fields: every card has the same views, and
 * the Second and Third suffixes select the card. bind receives the card layout's root, whether
 * inflated here or found by FragmentWelfareBinding under its welfareAddition id. It casts that
 * root to ConstraintLayout and fills every other field by id below it. The binding performs no
 * further lookups after construction.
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
 * The three bonus cards (layout_addition_card): conTop, conSecond and conThird, each with icon, name, prices and buy button.
 */
class LayoutAdditionCardBinding(
    val root: ConstraintLayout,
    @JvmField val additionLayout: ConstraintLayout,
    @JvmField val conSecond: ConstraintLayout,
    @JvmField val conThird: ConstraintLayout,
    @JvmField val conTop: ConstraintLayout,
    @JvmField val img20: ImageView,
    @JvmField val img20Second: ImageView,
    @JvmField val img20Third: ImageView,
    @JvmField val tv20Title: TextView,
    @JvmField val tv20TitleSecond: TextView,
    @JvmField val tv20TitleThird: TextView,
    @JvmField val tvLianGet: TextView,
    @JvmField val tvLianGetSecond: TextView,
    @JvmField val tvLianGetThird: TextView,
    @JvmField val tvOnce: TextView,
    @JvmField val tvOnceSecond: TextView,
    @JvmField val tvOnceThird: TextView,
    @JvmField val tvxianjin: TextView,
    @JvmField val tvxianjinSecond: TextView,
    @JvmField val tvxianjinThird: TextView,
    @JvmField val tvxj1: TextView,
    @JvmField val tvxj1Second: TextView,
    @JvmField val tvxj1Third: TextView
) {
    companion object {
        /**
         * Delegates with a null parent and attachToParent false, so the resulting card is never
         * attached and its root's layout_ attributes are dropped.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutAdditionCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutAdditionCardBinding {
            // With attachToRoot false, the call returns the card root itself, which bind needs to
            // cast. Attaching to the parent happens only afterwards, through addView.
            val view = inflater.inflate(R.layout.layout_addition_card, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutAdditionCardBinding {
            // additionLayout is the root again, since requireChild searches only beneath the root.
            // Fields come in triples, such as tvOnce, tvOnceSecond and tvOnceThird, one per card.
            // Because the arguments are positional and typed by their parameters, adding a view
            // means adding a constructor parameter and a lookup at the same position. A missing id
            // throws NullPointerException naming it, and the lookups after it never run.
            return LayoutAdditionCardBinding(
                rootView as ConstraintLayout,
                rootView,
                BindingViews.requireChild(rootView, R.id.conSecond),
                BindingViews.requireChild(rootView, R.id.conThird),
                BindingViews.requireChild(rootView, R.id.conTop),
                BindingViews.requireChild(rootView, R.id.img20),
                BindingViews.requireChild(rootView, R.id.img20Second),
                BindingViews.requireChild(rootView, R.id.img20Third),
                BindingViews.requireChild(rootView, R.id.tv20Title),
                BindingViews.requireChild(rootView, R.id.tv20TitleSecond),
                BindingViews.requireChild(rootView, R.id.tv20TitleThird),
                BindingViews.requireChild(rootView, R.id.tvLianGet),
                BindingViews.requireChild(rootView, R.id.tvLianGetSecond),
                BindingViews.requireChild(rootView, R.id.tvLianGetThird),
                BindingViews.requireChild(rootView, R.id.tvOnce),
                BindingViews.requireChild(rootView, R.id.tvOnceSecond),
                BindingViews.requireChild(rootView, R.id.tvOnceThird),
                BindingViews.requireChild(rootView, R.id.tvxianjin),
                BindingViews.requireChild(rootView, R.id.tvxianjinSecond),
                BindingViews.requireChild(rootView, R.id.tvxianjinThird),
                BindingViews.requireChild(rootView, R.id.tvxj1),
                BindingViews.requireChild(rootView, R.id.tvxj1Second),
                BindingViews.requireChild(rootView, R.id.tvxj1Third)
            )
        }
    }
}
