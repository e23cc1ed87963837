package com.kq.bjmfdj.databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.utils.view.MarqueeView
import com.kq.bjmfdj.utils.view.refresh_view.PullToRecyclerView

/** View binding of fragment_search.xml; SearchFragment looks the views up and passes them in this order. */
class FragmentSearchBinding(
    val root: ConstraintLayout,
    val btnClose: ImageView,
    val conHistory: ConstraintLayout,
    val conNoSearch: NestedScrollView,
    val deleteIcon: ImageView,
    val etSearch: EditText,
    val fmNoNet: FrameLayout,
    val imgExpand: ImageView,
    val imgMiddleTip: ImageView,
    val linSearchType: LinearLayout,
    val linType: LinearLayout,
    val marqueeView: MarqueeView,
    val rvHistory: RecyclerView,
    val rvHot: RecyclerView,
    val rvInput: PullToRecyclerView,
    val rvItem1: RecyclerView,
    val rvItem2: RecyclerView,
    val rvTabAllList: RecyclerView,
    val rvTabList: RecyclerView,
    val rvTypeList: RecyclerView,
    val tabLayout: TabLayout,
    val tvAllEdit: TextView,
    val tvChange: ImageView,
    val tvClear: ImageView,
    val tvFinishEdit: TextView,
    val tvNoData: TextView,
    val tvSearch: TextView,
    val tvSearchType: TextView,
    val tvSelectBoy: TextView,
    val tvSelectGirl: TextView,
    val tvTypeAll: TextView,
    val tvTypeBoy: TextView,
    val tvTypeGirl: TextView
)
