/*
 * Builds a transparent bottom sheet with two tabs, a description page and an episode page, kept in
 * step with a ViewPager2. The caller sets selectedEpisode, mediaId, followed, initialTab and
 * dramaInfo before the view is created, and onViewCreated reads them to build the pages and choose
 * the first tab. The pages are kept in the fragments list and handed to CommonFragmentAdapter2
 * with the child fragment manager and lifecycle of mFragment when given, else of the sheet. The
 * follow button label comes from followed; clicks refresh it, and a countdown observer rewrites it
 * while not followed.
 */
package com.kq.bjmfdj.gnsdk.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kq.bjmfdj.data.ApiDJInfo
import com.kq.bjmfdj.databinding.ActivityDjplayDrawableBinding
import com.kq.bjmfdj.ui.theater.CommonFragmentAdapter2
import com.sh.jgdj.R

import listeners.TabSelectedListener
import app.reward.CountdownState
import util.AppUtils
import app.drama.PlayerState
import core.PlayerClickListener

/**
 * [mFragment] is the player's fragment that owns the pages; a sheet the system recreates has none
 * and owns its pages itself.
 */
@SuppressLint("SetTextI18n")
class MyBottomSheetDialogFragment(private val mFragment: Fragment? = null) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run outside the view's
     * lifetime has to use binding?. as updateFollowButton does.
     */
    private var binding: ActivityDjplayDrawableBinding? = null
    /**
     * Copied into SelectWorksFragment.selectedIndex when that page is created, so later changes
     * here do not reach the page.
     */
    var selectedEpisode: Int = 0  // 当前选中的集数
    var mediaId: Long = 0L
    /**
     * True shows 已追 on the button and also stops the countdown observer from overwriting that
     * label.
     */
    var followed: Boolean = false
    /**
     * Index of the page and tab shown first: 0 is the description page, 1 the episode page,
     * matching the order of fragments and tabTitles.
     */
    var initialTab: Int = 0
    var dramaInfo: ApiDJInfo? = null

    /**
     * Sizes in sp for the tab titles; here only the initial styling uses them, tab 0 getting 18
     * and the other 16.
     */
    private val selectedTextSize = 18f
    private val unselectedTextSize = 16f


    private val tabTitles = arrayListOf<String>()
    /**
     * Pages in tab order, appended by createDescribeFragment then createSelectWorksFragment and
     * passed to the pager adapter as this same list.
     */
    private val fragments = ArrayList<androidx.fragment.app.Fragment>()

    var describeFragment: DescribeFragment? = null
    var selectWorksFragment: SelectWorksFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why the AppBottomSheet theme is
        // applied in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = ActivityDjplayDrawableBinding.inflate(inflater, container, false)
        // With no dim and a transparent window, only the layout's own drawing shows over what lies
        // behind the sheet.
        dialog?.window?.apply {
            setDimAmount(0f)  // ✅ 蒙层透明（全透明）
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // ✅ 背景透明
        }
        (dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
            ?.setBackgroundColor(Color.TRANSPARENT)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title order has to match the page order built below: index 0 the description, index 1
        // the episodes.
        tabTitles.add("剧集简介")
        tabTitles.add("选集")

        binding!!.tabLayout.setTabRippleColorResource(android.R.color.transparent)

        // 添加 Tab & 设置样式
        for (i in tabTitles.indices) {
            val tab = binding!!.tabLayout.newTab()
            tab.setCustomView(R.layout.custom_text_title)
            val customView = tab.customView
            if (customView != null) {

                val tvText = customView.findViewById<TextView>(R.id.tvText)
                tvText.text = tabTitles[i]

                // 初始样式
                tvText.setTextColor(if (i == 0) "#333333".toColorInt() else "#666666".toColorInt())
                tvText.paint.isFakeBoldText = (i == 0)
                tvText.textSize = if (i == 0) selectedTextSize else unselectedTextSize

            }
            binding!!.tabLayout.addTab(tab)
        }

        binding!!.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        // Swiping to a page selects the tab at the same position; the tabCount check skips this
        // while the layout has no tabs.
        binding!!.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (binding!!.tabLayout.tabCount > 0) {
                    binding!!.tabLayout.getTabAt(position)?.select()
                }
            }
        })

        // A missing dramaInfo or desc gives an empty description page.
        val descriptionText = dramaInfo?.desc ?: ""

        createDescribeFragment(descriptionText)
        // The episode page gets an empty MENU_NAME argument.
        createSelectWorksFragment("")


        // When mFragment is given, that fragment's child manager and lifecycle own the pages
        // instead of the sheet's.
        val pagerAdapter = CommonFragmentAdapter2(
            childFragmentManager = (mFragment ?: this).childFragmentManager,
            lifecycle = (mFragment ?: this).lifecycle,
            fragments = fragments
        )
        binding!!.mViewPager.adapter = pagerAdapter
        // The pages are made anew with the sheet: a recreated sheet holds none of the old pages.
        binding!!.mViewPager.isSaveEnabled = false
        // For example, initialTab 1 opens the sheet on the episode page.
        binding!!.mViewPager.setCurrentItem(initialTab)

        binding!!.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (binding!!.tabLayout.tabCount > 0) {
                    binding!!.tabLayout.getTabAt(position)?.select()
                }
            }
        })

        // Selecting the tab as well keeps tab and page in agreement from the start.
        binding!!.tabLayout.getTabAt(initialTab)?.select()
        // Sets the label from the followed value passed in, before any click or observer changes
        // it.
        updateFollowButton()
        // Refreshes the episode list on follow changes, once the episode page has its adapter,
        // while this sheet's view lasts.
        AppUtils.getInstance().followLive.observe(viewLifecycleOwner, Observer {
            // selectWorksFragment was assigned by createSelectWorksFragment above, so the !!
            // holds; only its adapter can still be null.
            selectWorksFragment!!.adapter?.notifyDataSetChanged()
        })

        // The sheet's 追剧 is the player's follow (server, player icon); the label follows the new state.
        binding!!.tvSave.setOnClickListener {
            // Runs PlayerClickListener with PlayerState.instance and 4, then reads followed back
            // from AppUtils.isFollowed for mediaId instead of flipping it locally.
            PlayerClickListener(PlayerState.instance, 4).onClick(it)
            followed = AppUtils.getInstance().isFollowed(mediaId)
            updateFollowButton()
        }

        CountdownState.countdownLive.observe(viewLifecycleOwner, Observer{
            // A followed drama keeps its 已追 label.
            if (followed) return@Observer
            // An empty value shows 追剧1; otherwise the label is 追剧 plus
            // CountdownState.getCountdownContent(), not the observed value itself.
            if (it.isEmpty()){
                binding!!.tvSave.text="追剧1"
            }else{
                val content=CountdownState.getCountdownContent()
                binding!!.tvSave.text="追剧$content"
            }
        })
    }

    /**
     * Does nothing once the view is gone, since binding is null after onDestroyView.
     */
    private fun updateFollowButton() {
        binding?.let { localBinding ->
            if (followed) {
                localBinding.tvSave.text = "已追"
                localBinding.tvSave.setBackgroundResource(R.drawable.grey_button_shape)
            } else {
                localBinding.tvSave.text = "我要追剧"
                localBinding.tvSave.setBackgroundResource(R.drawable.orange_button_shape)
            }
        }
    }

    /**
     * The text has to be set now, as DescribeFragment reads description only when its view is
     * created; the page is kept in describeFragment and appended as page 0.
     */
    private fun createDescribeFragment(des: String) {
        val templateFragment = DescribeFragment()
        templateFragment.description = des
        describeFragment = templateFragment
        fragments.add(templateFragment)
    }

    /**
     * Gives the episode page a reference back to this sheet and the current selectedEpisode, then
     * appends it after the description page, making it page 1.
     */
    private fun createSelectWorksFragment(selectWorks: String) {
        selectWorksFragment = SelectWorksFragment()
        selectWorksFragment!!.arguments = Bundle().apply {
            putString("MENU_NAME", selectWorks)
        }
        selectWorksFragment!!.dramaFragment=this
        selectWorksFragment!!.selectedIndex=selectedEpisode
        fragments.add(selectWorksFragment!!)
    }


}
