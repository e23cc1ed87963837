/*
 * Binds the theater page, whose root is itself the PullToRefreshView, together with the
 * RecyclerView inside it.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kq.bjmfdj.utils.view.refresh_view.PullToRefreshView
import com.sh.jgdj.R

/** View binding of fragment_theater_page.xml. */
class FragmentTheaterPageBinding(
    val root: PullToRefreshView,
    val pullToRefreshView: PullToRefreshView,
    val recycleView: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTheaterPageBinding {
            val view = inflater.inflate(R.layout.fragment_theater_page, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentTheaterPageBinding {
            val root = view as PullToRefreshView
            // root is passed twice, as root and as pullToRefreshView, so both fields refer to the
            // same view. recycleView is found below the root, and if it is missing, requireChild
            // throws NullPointerException with the id's resource name.
            return FragmentTheaterPageBinding(root, root, BindingViews.requireChild(root, R.id.recycleView))
        }
    }
}
