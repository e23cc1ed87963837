/*
 * Binds the two recycler lists of the select-works fragment. They are resolved once at
 * construction from a LinearLayout root, which comes either from inflate or from the view passed
 * to bind.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.sh.jgdj.R

/** View binding of fragment_select_works.xml. */
class FragmentSelectWorksBinding private constructor(val root: LinearLayout) {
    /**
     * Both lookups search root's whole tree and throw IllegalArgumentException if an id is absent,
     * so a layout missing either list cannot be bound.
     */
    val rvAllWorksList: RecyclerView = root.requireViewById(R.id.rvAllWorksList)
    val rvAllList: RecyclerView = root.requireViewById(R.id.rvAllList)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSelectWorksBinding {
            val view = inflater.inflate(R.layout.fragment_select_works, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentSelectWorksBinding = FragmentSelectWorksBinding(view as LinearLayout)
    }
}
