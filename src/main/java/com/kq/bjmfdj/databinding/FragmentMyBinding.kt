/*
 * Collects the views of the fragment_my screen: an AppBarLayout area with user-info and
 * login-state views, a TabLayout over a ViewPager2, and a set of edit, select and delete controls
 * around a RecyclerView. bind casts the inflated root to CoordinatorLayout and runs the private
 * constructor, which resolves every field once, in declaration order. The binding keeps no state
 * beyond these references. Showing, hiding or filling the views is left to the callers.
 */
package com.kq.bjmfdj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.sh.jgdj.R

/** View binding of fragment_my.xml. */
class FragmentMyBinding private constructor(val root: CoordinatorLayout) {
    /**
     * requireViewById also matches root itself and throws IllegalArgumentException on a missing
     * id. The first absent view in this list therefore aborts construction, and later fields are
     * never reached.
     */
    val appBar: AppBarLayout = root.requireViewById(R.id.appBar)
    val mViewPager: ViewPager2 = root.requireViewById(R.id.mViewPager)
    val tabLayout: TabLayout = root.requireViewById(R.id.tabLayout)
    val editRecycleView: RecyclerView = root.requireViewById(R.id.editRecycleView)
    val tvFinishEdit: TextView = root.requireViewById(R.id.tvFinishEdit)
    val linEdit: LinearLayout = root.requireViewById(R.id.linEdit)
    val clDeleteAll: ConstraintLayout = root.requireViewById(R.id.clDeleteAll)
    val linDelete: LinearLayout = root.requireViewById(R.id.linDelete)
    val tvChoseAll: TextView = root.requireViewById(R.id.tvChoseAll)
    val imgSetting: ImageView = root.requireViewById(R.id.imgSetting)
    val imgSettingToolbar: ImageView = root.requireViewById(R.id.imgSettingToolbar)
    val btnLogout: TextView = root.requireViewById(R.id.btnLogout)
    val conUserInfo: ConstraintLayout = root.requireViewById(R.id.conUserInfo)
    val layoutInfoTool: LinearLayout = root.requireViewById(R.id.layoutInfoTool)
    val linUnLogin: LinearLayout = root.requireViewById(R.id.linUnLogin)
    val txtUnLogin: TextView = root.requireViewById(R.id.txtUnLogin)
    val txtToolUnLogin: TextView = root.requireViewById(R.id.txtToolUnLogin)
    val conChose: ConstraintLayout = root.requireViewById(R.id.conChose)
    val fmDl: FrameLayout = root.requireViewById(R.id.fmDl)
    val tvDelete: TextView = root.requireViewById(R.id.tvDelete)
    val imgDelete: ImageView = root.requireViewById(R.id.imgDelete)
    val tvChoseNumber: TextView = root.requireViewById(R.id.tvChoseNumber)
    val imgAvatar: ImageView = root.requireViewById(R.id.imgAvatar)
    val tvNickName: TextView = root.requireViewById(R.id.tvNickName)
    val tvUserId: TextView = root.requireViewById(R.id.tvUserId)
    val tvCoins: TextView = root.requireViewById(R.id.tvCoins)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMyBinding {
            // Inflation never attaches by itself. parent is used only for layout params, and the
            // view is added explicitly when attachToParent is true and parent exists.
            val view = inflater.inflate(R.layout.fragment_my, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        @JvmStatic
        fun bind(view: View): FragmentMyBinding = FragmentMyBinding(view as CoordinatorLayout)
    }
}
