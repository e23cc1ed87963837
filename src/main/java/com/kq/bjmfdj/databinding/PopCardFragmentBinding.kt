/*
 * Holds typed references to the views of pop_card_fragment: the card list, the ad frame, the close
 * image, the remind switch and its row, the permission block and the button text. inflate builds
 * the layout unattached, adds it to the parent only if asked, and then calls bind. bind casts the
 * root to ConstraintLayout and finds all seven other fields by id under it.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sh.jgdj.R

/**
 * The meal-subsidy popup (pop_card_fragment).
 */
class PopCardFragmentBinding(
    val root: ConstraintLayout,
    @JvmField val conPermission: ConstraintLayout,
    @JvmField val cyCardList: RecyclerView,
    @JvmField val flAD: FrameLayout,
    @JvmField val imgClose: ImageView,
    @JvmField val linSwitch: LinearLayout,
    @JvmField val switchRemind: SwitchCompat,
    @JvmField val tvCardBnt: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PopCardFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PopCardFragmentBinding {
            // Passing parent while not attaching lets parent size the root's layout params. The
            // addView on the next line does the attaching, and only when requested.
            val view = inflater.inflate(R.layout.pop_card_fragment, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): PopCardFragmentBinding {
            // Every child is passed by position, so this order must match the constructor's
            // parameter order.
            return PopCardFragmentBinding(
                rootView as ConstraintLayout,
                BindingViews.requireChild(rootView, R.id.conPermission),
                BindingViews.requireChild(rootView, R.id.cyCardList),
                BindingViews.requireChild(rootView, R.id.flAD),
                BindingViews.requireChild(rootView, R.id.imgClose),
                BindingViews.requireChild(rootView, R.id.linSwitch),
                BindingViews.requireChild(rootView, R.id.switchRemind),
                BindingViews.requireChild(rootView, R.id.tvCardBnt)
            )
        }
    }
}
