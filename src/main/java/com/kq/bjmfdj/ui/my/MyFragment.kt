/*
 * Builds the "My" screen: a two-tab pager with a history page and a followed-drama list, a header
 * that follows the login state, and an edit mode with a grid of selectable items, select-all and
 * delete controls. onCreateView does all the wiring: tabs and pages, click handlers built as
 * ClickAction with numeric codes, two confirm dialogs, and observers on the app-wide
 * GnThePostViewModel. It registers itself and the list page on the DramaManager singleton, which
 * deleteAllHistory and updateEmptyState read back. The binding exists only between onCreateView
 * and onDestroyView, and most methods dereference it with !!, so they must run while the view
 * exists. Logging in triggers a single server read of follows, which then reloads both pages.
 */
package com.kq.bjmfdj.ui.my

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.databinding.FragmentMyBinding
import com.kq.bjmfdj.ui.continue_watch.ContinuePageEditListAdapter
import com.kq.bjmfdj.ui.continue_watch.page.ContinuePageFragment
import com.kq.bjmfdj.ui.continue_watch.page.ContinuePageListAdapter
import com.kq.bjmfdj.ui.theater.CommonFragmentAdapter2
import com.kq.bjmfdj.ui.userInfo.UserInfoActivity
import com.kq.bjmfdj.utils.UserSPUtils
import app.network.TokenStore
import com.sh.jgdj.R
import dialog.ConfirmDialog
import app.drama.ContentType
import app.drama.DramaHelper
import l4.ListResultCallback
import app.welfare.AppBarOffsetListener
import app.welfare.DramaCallback
import q6.PageType
import r6.ContinueType
import v1.LoginChecker
import x6.DramaAdapter
import y6.ClickAction
import y6.DramaAdapterFactory
import y6.DramaManager
import y6.LiveDataObserver
import y6.PageCallback
import y6.PageListener
import y6.TabSelectListener
import app.callback.LambdaObserver
import com.kq.bjmfdj.gnsdk.dialog.ItemClickCallback
import j7.TabStyleListener
import androidx.constraintlayout.motion.widget.DispatchRunnable
import androidx.lifecycle.viewModelScope
import app.drama.DramaSdkManager
import app.errors.ResultCallback
import app.flow.FlowHelper
import kotlinx.coroutines.launch
import util.AppUtils

class MyFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; methods using binding!! fail if called
     * outside that window.
     */
    var binding: FragmentMyBinding? = null
    /**
     * Set only when the host activity implements PageType; cleared when the view is destroyed, not
     * on detach.
     */
    var callback: PageType? = null
    var adapter: ContinuePageEditListAdapter? = null
    var deleteDialog: ConfirmDialog? = null
    lateinit var mViewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    /**
     * Pages in pager order, history at index 0 and the list page at index 1; this same list object
     * is handed to CommonFragmentAdapter2.
     */
    val fragments = ArrayList<Fragment>()
    val tabTitles = ArrayList<String>()

    @JvmField
    var deleteAllDialog: ConfirmDialog? = null
    /**
     * Select-all toggle; updateSelectAllState copies it onto every grid item.
     */
    var selectAll = false
    private var editMode= false
    var historyFragment:ContinuePageFragment? = null
    /**
     * Taken from the application's store owner, so its state is shared beyond this fragment; it is
     * created at construction, so GnApplication.instance must exist before the fragment does.
     */
    val viewModel = ViewModelProvider(GnApplication.instance.appViewModelStoreOwner).get(GnThePostViewModel::class.java)

    /**
     * Kept as a field and used for clDeleteAll.
     */
    val clickListener = ClickAction(this, 2)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is PageType){
            callback=context
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val myViewModel =
            ViewModelProvider(this)[MyViewModel::class.java]
        // 将当前Activity传给ViewModel
        viewModel.currentActivity.value = requireActivity()
        binding = FragmentMyBinding.inflate(inflater, container, false)

        val baseManager = DramaManager.instance
        baseManager.myFragment = this
        val statusBarHeight = resources.getDimension(R.dimen.status_bar_height)
        
        // 监听AppBar折叠偏移
        binding!!.appBar.addOnOffsetChangedListener(
            AppBarOffsetListener(
                this,
                1
            )
        )

        // 初始化 ViewPager2和TabLayout
         mViewPager = binding!!.mViewPager
         tabLayout = binding!!.tabLayout
        // 初始化标签标题列表 (a new view starts from no tabs and no pages)
        tabTitles.clear()
        fragments.clear()
        // Tab order must match the order of the pages in fragments, because onPageSelected selects
        // the tab at the page's position.
        tabTitles.add("历史")
        tabTitles.add("追剧")
        tabLayout.setTabRippleColorResource(android.R.color.transparent)
        for (i in tabTitles.indices) {
            val tab = tabLayout.newTab()
            tab.setCustomView(R.layout.custom_continue_text_title)
            val customView=tab.customView
            if(customView != null){
                val tvText = customView.findViewById<TextView>(R.id.tvText)
                val icon = customView.findViewById<ImageView>(R.id.icon)
                tvText.text = tabTitles[i]
                // The first tab gets the selected look up front (icon, bold 22sp dark text), and
                // the others 18sp, the same sizes TabStyleListener uses, so the first tab looks
                // the same before and after any selection.
                icon.visibility =if(i==0) View.VISIBLE else View.INVISIBLE
                tvText.setTextColor(Color.parseColor(if(i==0) "#333333" else "#666666"))
                tvText.paint.isFakeBoldText=i==0
                tvText.textSize=if(i==0) 22f else 18f
            }
            tabLayout.addTab(tab)
        }
        val titleAnimListener = TabStyleListener()
        titleAnimListener.selectTextSize = 22f
        titleAnimListener.notSelectTextSize = 18f
        tabLayout.addOnTabSelectedListener(titleAnimListener)

        //首次设置历史为选中
        if(tabLayout.tabCount>0){
            // Selected before the pager adapter exists, so the first tab is marked even before any
            // page callback fires.
            tabLayout.getTabAt(0)?.select()
        }

        var pageChangeCallback =  object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if(tabLayout.tabCount>0){
                    // Syncs swipes back to the tabs; getTabAt returns null for a position with no
                    // tab, and ?. then skips it.
                    tabLayout.getTabAt(position)?.select()
                }
            }
        }
        mViewPager.registerOnPageChangeCallback(pageChangeCallback)

        // 初始化历史页和追剧页
        var fragment =
            ContinuePageFragment()
        fragment.type = r6.ContinueType.History
        fragment.callback = PageCallback(this, 1)
        fragment.editCallback = PageListener(this, fragment)
        fragment.viewCallback = PageCallback(this, 0)
        fragments.add(fragment)
        historyFragment=fragment

        // 追剧
        val listFragment = GnDramaListPageFragment()
        listFragment.dramaType = ContentType.DJ
        listFragment.dramaCallback = DramaCallback(1, baseManager)
        listFragment.dramaAdapter = x6.DramaAdapter(2, baseManager)
        listFragment.adapterFactory = DramaAdapterFactory(baseManager)
        baseManager.dramaListFragment = listFragment
        // myFragment was set to this a few lines above, so this adds to this fragment's own list,
        // at index 1 after the history page.
        baseManager.myFragment.fragments.add(listFragment)

        // 创建适配器并设置给ViewPager2
        val pagerAdapter = CommonFragmentAdapter2(
            childFragmentManager,
            lifecycle, fragments
        )
        // Attached only after both pages are in fragments, so the adapter sees two pages from the
        // start.
        mViewPager.adapter = pagerAdapter
        tabLayout.addOnTabSelectedListener(TabSelectListener(this));


        
        // Three-column grid; the adapter is attached to the RecyclerView only when edit mode is
        // entered.
        binding!!.editRecycleView.layoutManager = GridLayoutManager(context, 3)
        adapter= ContinuePageEditListAdapter(ItemClickCallback(6, this))

        // 设置点击事件
        binding!!.tvFinishEdit.setOnClickListener(ClickAction(this, 5))

        binding!!.linEdit.setOnClickListener(ClickAction(this, 4))
        binding!!.clDeleteAll.setOnClickListener(clickListener)
        binding!!.linDelete.setOnClickListener(ClickAction(this, 6))
        binding!!.tvChoseAll.setOnClickListener(ClickAction(this, 7))
        binding!!.imgSetting.setOnClickListener(ClickAction(this, 8))
        binding!!.imgSettingToolbar.setOnClickListener(ClickAction(this, 9))
        binding!!.btnLogout.setOnClickListener(ClickAction(this, 10))
        binding!!.conUserInfo.setOnClickListener(ClickAction(this, 11))
        binding!!.layoutInfoTool.setOnClickListener(ClickAction(this, 1))
        // the header opens the login page, or the user-info page once logged in
        binding!!.linUnLogin.setOnClickListener(ClickAction(this, 1))


        // Two dialogs share the same setup and differ only in their text and the ClickAction code
        // given to their listener.
        deleteDialog= ConfirmDialog(requireContext(), 1)
        deleteDialog!!.mContent="确认删除吗？"
        deleteDialog?.mListener= ClickAction(this, 0)


        deleteAllDialog= ConfirmDialog(requireContext(), 1)
        deleteAllDialog!!.mContent="确认删除短剧所有的历史记录吗？"
        deleteAllDialog?.mListener= ClickAction(this, 3)



        // 观察 ViewModel数据变化
        viewModel.userInfo.observe(viewLifecycleOwner, LambdaObserver(19, LiveDataObserver(this, 0)))
        viewModel.accountInfo.observe(viewLifecycleOwner, LambdaObserver(19, LiveDataObserver(this, 1)))

        viewModel.userStatus.observe(viewLifecycleOwner, LambdaObserver(19, LiveDataObserver(this, 2)))

        viewModel.isLogin.observe(viewLifecycleOwner, LambdaObserver(19, LiveDataObserver(this, 3)))

        viewModel.refreshEvent.observe(viewLifecycleOwner, LambdaObserver(19, LiveDataObserver(this, 4)))
        return binding!!.root
    }
    /**
     * Looks up the child by the tag FragmentStateAdapter gives a page, "f" plus its item id (the
     * position when ids are not overridden); null before that page is added, and it needs
     * mViewPager initialized.
     */
    val currentFragment:Fragment?
         get() = childFragmentManager.findFragmentByTag("f" + mViewPager.currentItem)

    // 已登录时进入用户信息页
    fun openUserInfo() {
        // A null isLogin counts as logged out.
        val isLogin = viewModel.isLogin.value
        if (isLogin != null && isLogin) {
            UserInfoActivity.startActivity(
                requireActivity()
            )
        }
    }


    // 清空列表后重新加载第一页
    fun deleteAllHistory() {
        // Hides the edit and delete-all controls, empties the history page and reloads its page 1,
        // then reloads page 1 of the list page through DramaManager.
        val type = ContentType.DJ
        hideEmptyViews()
        val historyPage = historyFragment
        if (historyPage != null) {
            // A page that is not ready or is already loading is skipped silently; isLoading is set
            // before the reload starts, so a second call in the meantime does nothing.
            if (historyPage.isPrepared && !historyPage.isLoading) {
                historyPage.isLoading = true
                historyPage.page = 1
                val listAdapter: ContinuePageListAdapter = historyPage.getListAdapter()
                listAdapter.dataList.clear()
                listAdapter.notifyDataSetChanged()
                if (historyPage.type == r6.ContinueType.History) {
                    historyPage.loadData(1)
                } else {
                    historyPage.isLoading = true
                    DramaHelper.instance.getFavoriteList(1, ListResultCallback(historyPage, type, 15, false))
                }
            }
        }


        var dramaManager=DramaManager.instance
        val currentFragment = dramaManager.dramaListFragment
        // Reloads only once the list page is prepared.
        if(currentFragment!==null){
            if(currentFragment.isPrepared){
                dramaManager.loadPage(currentFragment,1)
            }
        }
    }
    // 编辑模式实现
    fun updateToolbarVisibility(isEditMode: Boolean) {
        // true shows conUserInfo and layoutInfoTool and removes the two log-in prompt views; false
        // does the reverse.
        val editTools = if (isEditMode) View.VISIBLE else View.GONE
        val continueTools = if (isEditMode) View.GONE else View.VISIBLE

        binding!!.linUnLogin.visibility = continueTools
        binding!!.txtToolUnLogin.visibility = continueTools

        binding!!.conUserInfo.visibility=editTools

        binding!!.layoutInfoTool.visibility=editTools
    }

    fun setEditMode(isEdit: Boolean) {
        editMode = isEdit
        // The tab bar hides while editing; back on the main screen then leaves edit mode.
        (activity as? com.kq.bjmfdj.ui.main.MainActivity)?.hideTabBar(editMode)

        // INVISIBLE keeps the edit button and tabs in the layout, while the edit views below use
        // GONE and take no space when hidden.
        val delV=if(editMode)  View.INVISIBLE else View.VISIBLE
        binding!!.linEdit.visibility=delV
        binding!!.tabLayout.visibility=delV



        val selectV=if(editMode)  View.VISIBLE else View.GONE
        binding!!.editRecycleView.visibility=selectV
        binding!!.conChose.visibility=selectV

        binding!!.fmDl.visibility=selectV

        // 进入编辑模式

        if (editMode) {
            // Entering edit mode requires the current page to be a GnDramaListPageFragment, that
            // is, the list tab.
            var currentFragment = currentFragment as GnDramaListPageFragment
            var dataList=currentFragment.getListAdapter().dataList
            // The grid shows the list page's current dataList.
            adapter?.setItems(dataList)
            adapter?.selectMode = false
            binding!!.editRecycleView.adapter=adapter
            // Resets the selection; updateSelectAllState then clears every item's flag, shows "已选中
            // 0个" and disables delete.
            selectAll = false
            binding!!.tvChoseAll.visibility=View.VISIBLE
            binding!!.tvDelete.text = "删除"
            updateSelectAllState()
            // Collapses the app bar so the grid has room.
            binding!!.appBar.setExpanded(false)

        }
    }

    // 已登录时刷新用户信息
    fun checkLogin() {
        // Fetches only when LoginChecker is available and a token is stored; with no token,
        // nothing is requested.
        if(LoginChecker.isAvailable() && UserSPUtils.getToken().isNotEmpty()){
            val activity = requireActivity()
            viewModel.fetchUserInfo("",activity,false)
        }
    }

    /**
     * linDelete is enabled only while something is selected, so delete cannot be tapped with an
     * empty selection.
     */
    fun setSelectedState(selected: Boolean) {
        binding!!.imgDelete.setSelected(selected)
        binding!!.tvDelete.setSelected(selected)
        binding!!.linDelete.setSelected(selected)
        binding!!.linDelete.setEnabled(selected)
    }

    /**
     * Example: with 5 items and selectAll true, every item is marked, the button reads "取消全选", the
     * count shows "已选中 5个" and delete is enabled.
     */
    fun updateSelectAllState() {
        // 更新列表选中状态
        adapter?.items?.let { items ->
            for (item in items) {
                item.isSelected = selectAll
            }
        }
        // 更新全选按钮文字
        binding!!.tvChoseAll.setText(if(selectAll) "取消全选" else "全选")
        adapter?.notifyDataSetChanged()
        binding!!.tvChoseNumber.setText(if(selectAll) String.format("已选中 %d个", adapter?.items?.size) else "已选中 0个")
        setSelectedState(selectAll)
    }

    /**
     * Uses safe calls, so it does nothing once the view is gone.
     */
    fun hideEmptyViews() {
        binding?.linEdit?.visibility = View.GONE
        binding?.clDeleteAll?.visibility = View.GONE
    }
    fun updateEmptyState(
            fragment: ContinuePageFragment?) {
        // A given fragment wins; otherwise the current page is used, and if that is the list page,
        // DramaManager handles its empty state and this method returns.
        val emptyView:ContinuePageFragment? = fragment ?: (if (this.currentFragment != null) {
            if (this.currentFragment is GnDramaListPageFragment) {
                val dramaManager =
                    DramaManager.instance
                dramaManager.updateEmptyState(currentFragment as GnDramaListPageFragment)
                return
            }
            this.currentFragment as ContinuePageFragment
        } else {
            null
        })
        if (emptyView != null) {
            // Favorite pages show the edit button only when they have items; other types show
            // delete-all instead. Example: a History page with 3 items shows clDeleteAll and hides
            // linEdit.
            if (emptyView.type === r6.ContinueType.Favorite) {
                binding!!.linEdit.visibility = if (emptyView.getListAdapter().dataList.isEmpty()) View.GONE else View.VISIBLE
                binding!!.clDeleteAll.visibility = View.GONE
            } else {
                binding!!.clDeleteAll.visibility = if (emptyView.getListAdapter().dataList.isEmpty()) View.GONE else View.VISIBLE
                binding!!.linEdit.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 再次检查登录状态
        checkLogin()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not held; fragments and tabTitles are
        // rebuilt by the next onCreateView.
        binding = null
        this.callback=null
    }

    /**
     * Header from the login state: the user's id and coins when logged in, else the log-in prompt. Which of the
     * expanded header and the collapsed toolbar shows is left to updateToolbarVisibility.
     */
    fun showUserInfo() {
        val localBinding = binding ?: return
        // Both are needed: isLogin true before userInfo arrives still shows the log-in prompt.
        val loggedIn = viewModel.isLogin.value == true && viewModel.userInfo.value != null
        val root = localBinding.root
        root.findViewById<TextView>(R.id.txtUnLogin).visibility = if (loggedIn) View.GONE else View.VISIBLE
        root.findViewById<TextView>(R.id.tvUserId).visibility = if (loggedIn) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tvCoins).visibility = if (loggedIn) View.VISIBLE else View.GONE
        localBinding.btnLogout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        if (loggedIn) {
            // The id comes from UserSPUtils rather than userInfo, and the nickname field shows the
            // same id text.
            root.findViewById<TextView>(R.id.tvUserId).text = "ID:" + UserSPUtils.getUserId()
            root.findViewById<TextView>(R.id.tvNickName).text = "ID:" + UserSPUtils.getUserId()
            // Shows 0 coins until accountInfo has a value.
            root.findViewById<TextView>(R.id.tvCoins).text = "金币:" + (viewModel.accountInfo.value?.gold ?: 0)
        }
    }

    fun onLoginChanged(loggedIn: Boolean) {
        showUserInfo()
        // Logging out leaves edit mode; follows are read only on a login while none have been read
        // yet.
        if (!loggedIn && editMode) setEditMode(false)
        if (loggedIn && !followedRead) readFollowed()
    }

    /** Whether this My tab has read the user's follows back from the server. */
    private var followedRead = false

    /** Adds the follows the server keeps (addCollectLog) to the followed list, which a restart left empty. */
    private fun readFollowed() {
        // Runs in the app-wide viewModelScope, so it can finish after this view is gone;
        // refreshData then returns early.
        viewModel.viewModelScope.launch {
            val response = try {
                // Any failure gives null, which returns without setting followedRead, so a later
                // login tries again.
                FlowHelper.api.getCollectList()
            } catch (e: Exception) {
                null
            }
            // Only a response with code 1 and non-null data counts as read.
            val follows = response?.takeIf { it.code == 1 }?.data ?: return@launch
            followedRead = true
            AppUtils.getInstance().followedIds.addAll(follows.map { it.id.toLong() })
            refreshData()
        }
    }

    /**
     * checkLogin fetches asynchronously, so showUserInfo first shows whatever values are already
     * stored.
     */
    fun refreshUserInfo() {
        checkLogin()
        showUserInfo()
    }

    fun refreshRecords() {
        refreshData()
    }

    /** Reloads the history page and the followed page. */
    fun refreshData() {
        // Does nothing without a view, since both steps touch the binding.
        if (binding == null) return
        deleteAllHistory()
        updateEmptyState(null)
    }

    /** Drops the stored token and the user, so the header returns to the log-in prompt; the main screen is told (event 4). */
    fun logout() {
        // postValue delivers on the main thread later, so right after this call isLogin.value and
        // userInfo.value still hold their old values.
        TokenStore.clear()
        viewModel.userInfo.postValue(null)
        viewModel.isLogin.postValue(false)
        cb.EventBus.getDefault().post(com.kq.bjmfdj.utils.MessageEvent(4))
        // The drama SDK signs out too.
        val sdk = DramaSdkManager.instance
        sdk.execute(DispatchRunnable(22, sdk, ResultCallback(19, this)))
    }

    /** "已选中 N个" from the items selected one by one in the edit grid. */
    fun updateSelectedCount() {
        // Counts items flagged selected, e.g. 2 of 6 gives "已选中 2个" and enables delete; with no
        // adapter the count is 0.
        val count = adapter?.items?.count { it.selected } ?: 0
        binding!!.tvChoseNumber.setText(String.format("已选中 %d个", count))
        setSelectedState(count > 0)
    }

}
