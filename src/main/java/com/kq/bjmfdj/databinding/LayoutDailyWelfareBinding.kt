/*
 * Binds the daily welfare section. It holds eleven ConstraintLayout rows, four RecyclerViews, two
 * divider views and 36 text views, most grouped by a shared prefix such as Fk, Qd or Yy with Get,
 * Price and Tag suffixes. bind casts the section root and resolves all 53 views by id below it, in
 * constructor order. After that the binding holds only references: it keeps no state and performs
 * no further lookups. FragmentWelfareBinding builds it from the view found under its welfareDaily
 * id.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sh.jgdj.R

/**
 * The daily task rows (layout_daily_welfare); each con* row is a direct child of the ConstraintLayout root.
 */
class LayoutDailyWelfareBinding(
    val root: ConstraintLayout,
    @JvmField val conAverage: ConstraintLayout,
    @JvmField val conDjBi: ConstraintLayout,
    @JvmField val conFd: ConstraintLayout,
    @JvmField val conFk: ConstraintLayout,
    @JvmField val conLianFan: ConstraintLayout,
    @JvmField val conLianWatch: ConstraintLayout,
    @JvmField val conLucky: ConstraintLayout,
    @JvmField val conNine: ConstraintLayout,
    @JvmField val conQd: ConstraintLayout,
    @JvmField val conXsp: ConstraintLayout,
    @JvmField val conYy: ConstraintLayout,
    @JvmField val cyDailyBi: RecyclerView,
    @JvmField val cyDailyFk: RecyclerView,
    @JvmField val cyLianDay: RecyclerView,
    @JvmField val cyLianFanDay: RecyclerView,
    @JvmField val divider11: View,
    @JvmField val dividerNine: View,
    @JvmField val tvAvGet: TextView,
    @JvmField val tvAvPrice: TextView,
    @JvmField val tvAvTag: TextView,
    @JvmField val tvFdGet: TextView,
    @JvmField val tvFdPrice: TextView,
    @JvmField val tvFdTime: TextView,
    @JvmField val tvFkGet: TextView,
    @JvmField val tvFkPrice: TextView,
    @JvmField val tvFkTag: TextView,
    @JvmField val tvLianFan: TextView,
    @JvmField val tvLianFanGet: TextView,
    @JvmField val tvLianFanPrice: TextView,
    @JvmField val tvLianFanTag: TextView,
    @JvmField val tvLianFanTag1: TextView,
    @JvmField val tvLianGet: TextView,
    @JvmField val tvLianPrice: TextView,
    @JvmField val tvLianTag: TextView,
    @JvmField val tvLianWatch: TextView,
    @JvmField val tvLuckyGet: TextView,
    @JvmField val tvLuckyPrice: TextView,
    @JvmField val tvLuckyTag: TextView,
    @JvmField val tvNinePrice: TextView,
    @JvmField val tvNineTag: TextView,
    @JvmField val tvQdGet: TextView,
    @JvmField val tvQdPrice: TextView,
    @JvmField val tvQdTag: TextView,
    @JvmField val tvTop: TextView,
    @JvmField val tvXjGet: TextView,
    @JvmField val tvXjPrice: TextView,
    @JvmField val tvXjTag: TextView,
    @JvmField val tvXspGet: TextView,
    @JvmField val tvXspPrice: TextView,
    @JvmField val tvXspTag: TextView,
    @JvmField val tvYyGet: TextView,
    @JvmField val tvYyPrice: TextView,
    @JvmField val tvYyTag: TextView
) {
    companion object {
        /**
         * Passes a null parent and false, so the section is inflated detached and without layout
         * params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutDailyWelfareBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutDailyWelfareBinding {
            // attachToRoot is false, so inflate returns the section root that bind casts. Passing
            // true would hand bind the parent instead.
            val view = inflater.inflate(R.layout.layout_daily_welfare, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The ConstraintLayout cast is the first argument, so a root of any other type fails with
         * ClassCastException before any child lookup runs.
         */
        @JvmStatic
        fun bind(rootView: View): LayoutDailyWelfareBinding {
            // Unlike LayoutAverageCardBinding, no field repeats the root; every argument after the
            // cast comes from requireChild. requireChild calls findViewById on each child, and
            // findViewById matches the view itself, so a row that is a direct child, such as
            // conQd, is found at its own child index without descending further. An id present in
            // several rows resolves to the row earliest among the root's children. The first of
            // the 53 lookups to miss throws NullPointerException naming its id. Each lookup's type
            // comes from its parameter, so this order must mirror the constructor.
            return LayoutDailyWelfareBinding(
                rootView as ConstraintLayout,
                BindingViews.requireChild(rootView, R.id.conAverage),
                BindingViews.requireChild(rootView, R.id.conDjBi),
                BindingViews.requireChild(rootView, R.id.conFd),
                BindingViews.requireChild(rootView, R.id.conFk),
                BindingViews.requireChild(rootView, R.id.conLianFan),
                BindingViews.requireChild(rootView, R.id.conLianWatch),
                BindingViews.requireChild(rootView, R.id.conLucky),
                BindingViews.requireChild(rootView, R.id.conNine),
                BindingViews.requireChild(rootView, R.id.conQd),
                BindingViews.requireChild(rootView, R.id.conXsp),
                BindingViews.requireChild(rootView, R.id.conYy),
                BindingViews.requireChild(rootView, R.id.cyDailyBi),
                BindingViews.requireChild(rootView, R.id.cyDailyFk),
                BindingViews.requireChild(rootView, R.id.cyLianDay),
                BindingViews.requireChild(rootView, R.id.cyLianFanDay),
                BindingViews.requireChild(rootView, R.id.divider11),
                BindingViews.requireChild(rootView, R.id.dividerNine),
                BindingViews.requireChild(rootView, R.id.tvAvGet),
                BindingViews.requireChild(rootView, R.id.tvAvPrice),
                BindingViews.requireChild(rootView, R.id.tvAvTag),
                BindingViews.requireChild(rootView, R.id.tvFdGet),
                BindingViews.requireChild(rootView, R.id.tvFdPrice),
                BindingViews.requireChild(rootView, R.id.tvFdTime),
                BindingViews.requireChild(rootView, R.id.tvFkGet),
                BindingViews.requireChild(rootView, R.id.tvFkPrice),
                BindingViews.requireChild(rootView, R.id.tvFkTag),
                BindingViews.requireChild(rootView, R.id.tvLianFan),
                BindingViews.requireChild(rootView, R.id.tvLianFanGet),
                BindingViews.requireChild(rootView, R.id.tvLianFanPrice),
                BindingViews.requireChild(rootView, R.id.tvLianFanTag),
                BindingViews.requireChild(rootView, R.id.tvLianFanTag1),
                BindingViews.requireChild(rootView, R.id.tvLianGet),
                BindingViews.requireChild(rootView, R.id.tvLianPrice),
                BindingViews.requireChild(rootView, R.id.tvLianTag),
                BindingViews.requireChild(rootView, R.id.tvLianWatch),
                BindingViews.requireChild(rootView, R.id.tvLuckyGet),
                BindingViews.requireChild(rootView, R.id.tvLuckyPrice),
                BindingViews.requireChild(rootView, R.id.tvLuckyTag),
                BindingViews.requireChild(rootView, R.id.tvNinePrice),
                BindingViews.requireChild(rootView, R.id.tvNineTag),
                BindingViews.requireChild(rootView, R.id.tvQdGet),
                BindingViews.requireChild(rootView, R.id.tvQdPrice),
                BindingViews.requireChild(rootView, R.id.tvQdTag),
                BindingViews.requireChild(rootView, R.id.tvTop),
                BindingViews.requireChild(rootView, R.id.tvXjGet),
                BindingViews.requireChild(rootView, R.id.tvXjPrice),
                BindingViews.requireChild(rootView, R.id.tvXjTag),
                BindingViews.requireChild(rootView, R.id.tvXspGet),
                BindingViews.requireChild(rootView, R.id.tvXspPrice),
                BindingViews.requireChild(rootView, R.id.tvXspTag),
                BindingViews.requireChild(rootView, R.id.tvYyGet),
                BindingViews.requireChild(rootView, R.id.tvYyPrice),
                BindingViews.requireChild(rootView, R.id.tvYyTag)
            )
        }
    }
}
