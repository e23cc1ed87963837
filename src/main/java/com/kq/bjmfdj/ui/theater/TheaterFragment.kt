/*
 * Shows drama categories as a tab strip over a ViewPager2 of pages, along with a marquee, a
 * welfare entry, a continue-watching bar and a no-network overlay. onCreateView gets an app-scoped
 * view model, inflates the binding and pads it for the status bar. It then calls initView, which
 * builds one tab and one TheaterPageFragment for each key of DramaHelper.djxCategoryGroups. Clicks
 * and LiveData updates go through TheaterActionListener and DataObserver objects that hold this
 * fragment and an integer code. onResume and onHiddenChanged update the overlay and reload the
 * last-watched drama.
 */
package com.kq.bjmfdj.ui.theater

import app.callback.LambdaObserver
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.errors.ResultCallback
import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.databinding.FragmentTheaterBinding
import com.kq.bjmfdj.ui.home.NoNetFragment
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.theater.page.TheaterPageFragment
import com.kq.bjmfdj.utils.view.MarqueeView
import com.sh.jgdj.R
import app.bridge.CallbackBridge
import app.reward.CountdownState
import app.reward.GetListCoroutine
import app.reward.SearchHotItem
import dialog.TaskDialog
import app.drama.DramaHelper
import j7.DataObserver
import j7.TabSelectedListener
import j7.TabStyleListener
import j7.TheaterActionListener
import kotlinx.coroutines.launch
import holder.AppContextHolder
import s6.ConfigHolder
import com.kq.bjmfdj.GnApplication
import app.executor.ApmUtil

class TheaterFragment : Fragment() {

    var _binding: FragmentTheaterBinding? = null
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var marqueeView: MarqueeView
    var viewModel: GnTheGetViewModel? = null
    var searchHotItem: SearchHotItem? = null

    var isInitialized = false

    /**
     * Throws once onDestroyView has cleared _binding, so code that can run without a view checks
     * _binding first, as onLeave does.
     */
    val binding get() = _binding!!

    var taskDialog: TaskDialog? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The store owner is the application's, so this view model and its resultLiveData outlive
        // the fragment and its views and are shared with anything else that uses that owner.
        viewModel = ViewModelProvider(GnApplication.instance.appViewModelStoreOwner).get(GnTheGetViewModel::class.java)
        _binding = FragmentTheaterBinding.inflate(inflater, container, false)
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        val topBindingHeight = (requireActivity() as MainActivity).statusBarHeight
        binding.rootLayout.setPadding(0, topBindingHeight, 0, 0)
        viewPager = binding.mViewPager
        tabLayout = binding.tabLayout
        marqueeView = binding.marqueeView
        initView()


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Created with the fragment itself, using code 0; no call in this class uses it.
     */
    val backListener = TheaterActionListener(this, 0)

    @SuppressLint("UseKtx")
    fun initView() {
        binding.bottomLayout.imgClose.setOnClickListener(TheaterActionListener(this, 1))
        // Starts hidden; showLastWatched reloads the last-watched drama, and hideBottomPop hides
        // the bar again.
        binding.bottomLayout.bottomLayout.visibility = View.GONE


        val dramaGroupsMap = DramaHelper.djxCategoryGroups

        var index = 0

        // The shared DramaHelper instance keeps a CallbackBridge with code 23 that references this
        // fragment.
        DramaHelper.instance.viewType = CallbackBridge(23, this)


        binding.fmTop.setOnClickListener(TheaterActionListener(this, 2))

        binding.tvToWelfare.setOnClickListener(TheaterActionListener(this, 3))

        // Marquee items use the same code, 2, as the fmTop click above.
        marqueeView.setOnItemClickListener(TheaterActionListener(this, 2))




        tabLayout.setTabRippleColorResource(android.R.color.transparent)


        // Only the first entry (index 0) gets the selected look: visible icon, #333333, bold,
        // 18sp. Every later tab gets an invisible icon, #666666, normal weight and 16sp.
        dramaGroupsMap.forEach {

            val tab = tabLayout.newTab()
            tab.setCustomView(R.layout.custom_icon_text_title)

            val customView = tab.customView


            customView?.apply {
                val tvText = findViewById<TextView>(R.id.tvText)
                val icon = findViewById<ImageView>(R.id.icon)

                tvText.text = it.key
                icon.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
                tvText.setTextColor(Color.parseColor(if (index == 0) "#333333" else "#666666"))
                tvText.paint.isFakeBoldText = index == 0
                tvText.textSize = if (index == 0) 18f else 16f

            }


            tabLayout.addTab(tab)


            index++
        }

        tabLayout.addOnTabSelectedListener(TabStyleListener())


        viewPager.registerOnPageChangeCallback(ScrollIndicatorCallback(this))


        // 根据剧集组名称，创建相应的 Fragment (a new view starts from no pages)
        fragments.clear()
        // The same map is walked in the same order as the tab loop, so page i pairs with tab i,
        // and each page gets its group name under "content".
        dramaGroupsMap.forEach {
            val fragment = TheaterPageFragment()
            val bundle = Bundle()
            bundle.putString("content", it.key)
            fragment.arguments = bundle
            fragments.add(fragment)

        }
        // 创建适配器
        viewPager.adapter = CommonFragmentAdapter2(
            childFragmentManager, lifecycle, fragments
        )

        // The pager starts on page 0. TabSelectedListener is added before tab 1 is selected, so it
        // sees that selection; with a single tab, nothing further is selected.
        viewPager.setCurrentItem(0)

        // 添加 TabLayout 的选择监听器
        tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        // 设置初始选中的 Tab
        if (tabLayout.tabCount > 1) tabLayout.getTabAt(1)?.select()


        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, at the same point _binding becomes null.
        viewModel?.resultLiveData?.observe(viewLifecycleOwner, LambdaObserver(6, DataObserver(this, 0)))


        viewLifecycleOwner.let {
            CountdownState.countdownData.observe(it, LambdaObserver(6, DataObserver(this, 1)))
        }

    }


    @Suppress("UNCHECKED_CAST")
    fun refreshData() {
        // Does nothing if viewModel is null. Because it runs in viewModelScope of the app-scoped
        // view model, the load is not cancelled when this fragment's view goes away.
        viewModel?.let {
            // GetListCoroutine is a compiled suspend block, so it is passed as the launch block directly
            it.viewModelScope.launch(block = GetListCoroutine(it, null))
        }
    }


    fun reloadData() {
        refreshData()
    }

    fun refresh() {
        refreshData()
    }

    /** Leaving the Theater tab closes the continue-watching bar. */
    fun onLeave() {
        // Can be called while no view exists, so it checks the binding first.
        if (_binding != null) hideBottomPop()
    }

    override fun onResume() {
        super.onResume()
        // The network flag is read only on resume, so a change while this fragment stays resumed
        // does not toggle the overlay.
        if (ConfigHolder.isNetworkAvailable) hideNoNet() else showNoNet()
        showLastWatched()
    }

    /** Coming back to the tab (MainActivity shows it again) brings the bar back too. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) showLastWatched()
    }

    /** The continue-watching bar is built and bound again from the drama last watched, as it is now. */
    private fun showLastWatched() {
        // Clearing the current item and the initialized flag before loading makes the bar build
        // and bind again instead of keeping stale state.
        DramaHelper.instance.currentItem = null
        isInitialized = false
        DramaHelper.instance.loadLastWatched()
    }


    fun hideBottomPop() {
        binding.bottomLayout.bottomLayout.visibility = View.GONE
    }


    fun showNoNet() {
        activity?.let {

            // The early return stops repeated resumes from replacing the container with another
            // NoNetFragment while the overlay is already showing.
            if (binding.fmNoNet.visibility == View.VISIBLE) return
            else binding.fmNoNet.visibility = View.VISIBLE

            // The container is in this fragment's view, so the child manager holds the page.
            val transaction = childFragmentManager.beginTransaction()
            val noFragment = NoNetFragment()

            noFragment.callback = TheaterActionListener(this, 4)
            transaction.replace(R.id.fm_no_net, noFragment) // Replace the content of the container with the fragment
            // Commit the transaction
            transaction.commit()
        }
    }

    fun hideNoNet() {

        // Only the activity is checked; touching binding after onDestroyView would still throw.
        if (activity != null) {
            binding.fmNoNet.visibility = View.GONE
        }


    }


    /**
     * Kept across view recreations and cleared at the start of each page build, so a second
     * onCreateView does not add the pages twice.
     */
    val fragments = ArrayList<Fragment>()

}
