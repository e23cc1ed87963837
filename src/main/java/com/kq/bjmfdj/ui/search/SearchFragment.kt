/*
 * Builds the search screen: onCreateView looks up every required child view, wraps them in a
 * FragmentSearchBinding, and wires the title tabs, the history, hot-search, category and card
 * lists, the drama/story popup and the shared SearchLoader that runs result queries. Every other
 * method reads binding!! and lateinit adapters, so onCreateView must run first, and after
 * onDestroyView nulls the binding only clearSearchText still checks it. Search history lives
 * twice, in searchHistoryList and in searchHistoryAdapter.items, and the two are kept in the same
 * order. It is stored as one comma-joined string under a preference key chosen by currentType,
 * saved on onPause and before each type switch. Hot search entries arrive as pages of three built
 * by splitIntoPages, and showNextHotPage cycles through them with a wrapping index.
 */
package com.kq.bjmfdj.ui.search

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.transition.Slide
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.reward.GetDataLoad
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.kq.bjmfdj.GnApplication
import callback.StoryFeedCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.bytedance.sdk.nov.api.NovSdk
import com.google.android.material.tabs.TabLayout
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.databinding.FragmentSearchBinding
import com.kq.bjmfdj.ui.home.NoNetFragment
import com.kq.bjmfdj.ui.search.card.CardAdapter
import com.kq.bjmfdj.ui.search.card.CardItemListAdapter
import com.kq.bjmfdj.ui.theater.page.TheaterPageListAdapter
import com.kq.bjmfdj.utils.view.MarqueeView
import com.kq.bjmfdj.utils.view.refresh_view.PullToRecyclerView
import com.sh.jgdj.R
import common.ClickChecker
import prefs.SpStore
import content.ContentStore
import app.drama.ContentType
import dialog.ConfirmDialog
import s6.ConfigHolder as NetWorkUtil
import search.ConsumeTouchListener
import app.callback.LambdaObserver as FunctionObserver
import app.callback.HistoryTrimTask as HistoryListRunnable
import app.callback.MultiCallbackRouter as LoaderRefreshListener
import app.callback.SearchClickListener as SearchClickAction
import app.callback.SearchEditorActionListener
import app.callback.SearchCallback as SearchFragmentCallback
import search.SearchItemCallback
import app.callback.CallbackAdapter as SearchListeners
import app.callback.SearchLoader
import app.reward.SearchHotItem
import app.callback.PageItemHandler
import search.SearchTabSelectedListener
import app.callback.SearchTextWatcher
import state.SearchState
import store.ContentStoreHolder
import j7.TabStyleListener
import util.DensityUtils
import app.relay.CallbackRelay as FeedCallbackWrapper

/**
 * 搜索模块Fragment
 *
 * 功能说明：
 * - 提供搜索功能，支持搜短剧和搜小说两种模式
 * - 展示热搜榜、搜索历史、热门剧集等内容
 * - 支持分类筛选（全部/男频/女频）
 *
 * 对应布局文件：fragment_search.xml
 */
class SearchFragment(dramaType: ContentType = ContentType.DJ) : Fragment() {
    // 绑定的布局文件
    var binding: FragmentSearchBinding? = null
    /**
     * Alias getter; it returns the same nullable binding, so it is null before onCreateView and
     * after onDestroyView.
     */
    val _binding get() = binding

    /**
     * Returns the lateinit marqueeView, which throws if called before onCreateView assigns it.
     */
    fun hintFlipper(): MarqueeView = marqueeView

    /** Reruns the current search from page 1, as a pull on the result list does. */
    fun refresh() {
        // Wraps the same shared loader instance that onCreateView installs as rvInput's refresh
        // listener, with the same code 0, so this path and a pull go through the same onRefresh.
        LoaderRefreshListener(0, SearchLoader.default.value).onRefresh()
    }

    /**
     * Taken from the application-wide store owner rather than this fragment, so its LiveData
     * values outlive this view; onCreateView checks for existing values before asking for new
     * data.
     */
    lateinit var searchViewModel: GnTheGetViewModel

    /**
     * Whether the history grid shows at full height; updateContainerHeight reads it and
     * loadSearchHistory resets it to false.
     */
    var expanded = false

    // 搜索历史记录列表
    val searchHistoryList = ArrayList<String>()

    //顶部标题
    lateinit var tabLayout: TabLayout

    /**
     * Tab titles in tab order; onCreateView clears it first, because the fragment object can
     * outlive its view and would otherwise add the titles a second time.
     */
    val tabTitles = ArrayList<String>()
    // 搜索历史Adapter
    lateinit var searchHistoryAdapter: SearchHistoryAdapter

    // 滚动热搜词
    lateinit var marqueeView: MarqueeView

    var pendingSearch = false

    // 搜索热搜列表Adapter
    lateinit var searchHotListAdapter: SearchHotListAdapter

    //分类筛选类型(0:全部,1:男频,2:女频)
    var searchType : Int= 0

    // 热搜列表分页索引，循环使用
    var hotSearchIndex : Int= 0

    // 短剧/小说列表Adapter
    lateinit var theaterPageListAdapter: TheaterPageListAdapter

    // 分类筛选列表Adapter
    lateinit var categoryListAdapter: CategoryListAdapter

    // 卡片Adapter
    lateinit var cardAdapter: CardAdapter

    // 搜小说列表Adapter
    lateinit var hotStoryListAdapter: CardItemListAdapter

    // 搜短剧列表Adapter
    lateinit var hotDjListAdapter: CardItemListAdapter

    // 删除对话框
    var deleteDialog: ConfirmDialog? = null

    /**
     * A fragment field, so it survives view recreation; true selects tvSelectGirl, false selects
     * tvSelectBoy.
     */
    var isVideoSelected : Boolean= true

    val cachedItems = ArrayList<Any>()

    // 数据类型选择弹窗
    var popupWindow: PopupWindow? = null

    // 短剧类型选择器
    var videoTab: TextView? = null

    // 小说类型选择器
    var storyTab: TextView? = null

    // 小说热搜列表分页索引
    var hotStoryIndex : Int= 0

    // 热搜列表分页，每页3个
    var hotSearchPages = ArrayList<List<SearchHotItem>>()

    // 小说热搜列表分页，每页3个
    var hotStoryPages = ArrayList<List<SearchHotItem>>()

    // 滚动型横幅，热搜列表
    val marqueeTexts = ArrayList<String>()

    // 默认ID
    val defaultFilterId: String = "-1"

    // 男频使用全部+分类
    val boyCategories = mutableMapOf("全部" to defaultFilterId)

    // 女频使用全部+分类
    val girlCategories = mutableMapOf("全部" to defaultFilterId)

    // 全部频道使用全部+分类
    val allCategories = mutableMapOf("全部" to defaultFilterId)

    // 男频查询传入ID
    val boyIdList = ContentStore.boyCategoryMap.values.joinToString(",")

    // 女频查询传入ID
    val girlIdList = ContentStore.girlCategoryMap.values.joinToString(",")


    /**
     * Chooses which history preference key and which hot-search pages are used; it starts from the
     * constructor argument, which defaults to DJ.
     */
    var currentType: ContentType = dramaType

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An app-scoped ViewModel means category and hot-search data loaded by an earlier view are
        // still present here.
        searchViewModel = ViewModelProvider(GnApplication.instance.appViewModelStoreOwner).get(GnTheGetViewModel::class.java)
        // 加载并绑定视图布局文件
        val view: View = inflater.inflate(R.layout.fragment_search, container, false)

        // 按布局顺序查找必需控件，缺失时抛出异常
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Lookups run in layout order; any missing id throws a NullPointerException that names the
        // resource, so the layout must contain all of these views.
        val btnClose = requireChild<ImageView>(R.id.btnClose)
        val conHistory = requireChild<ConstraintLayout>(R.id.conHistory)
        // The result is discarded; the call only asserts that the view exists, so the layout fails
        // early if it is removed.
        requireChild<ConstraintLayout>(R.id.conHot)
        val conNoSearch = requireChild<NestedScrollView>(R.id.conNoSearch)
        val deleteIcon = requireChild<ImageView>(R.id.deleteIcon)
        val etSearch = requireChild<EditText>(R.id.etSearch)
        val fmNoNet = requireChild<FrameLayout>(R.id.fm_no_net)
        val imgExpand = requireChild<ImageView>(R.id.imgExpand)
        val imgMiddleTip = requireChild<ImageView>(R.id.img_middle_tip)
        val linSearchType = requireChild<LinearLayout>(R.id.lin_search_type)
        requireChild<LinearLayout>(R.id.lin_title)
        requireChild<LinearLayout>(R.id.lin_title2)
        val linType = requireChild<LinearLayout>(R.id.lin_type)
        requireChild<View>(R.id.line_view)
        val marqueeChild = requireChild<MarqueeView>(R.id.marqueeView)
        requireChild<ImageView>(R.id.pull_down_button)
        requireChild<RecyclerView>(R.id.rv_find_nov_content)
        requireChild<RecyclerView>(R.id.rv_find_nov_tab)
        val rvHistory = requireChild<RecyclerView>(R.id.rv_history)
        val rvHot = requireChild<RecyclerView>(R.id.rv_hot)
        val rvInput = requireChild<PullToRecyclerView>(R.id.rvInput)
        val rvItem1 = requireChild<RecyclerView>(R.id.rv_item1)
        val rvItem2 = requireChild<RecyclerView>(R.id.rv_item2)
        val rvTabAllList = requireChild<RecyclerView>(R.id.rv_tab_all_list)
        val rvTabList = requireChild<RecyclerView>(R.id.rv_tab_list)
        val rvTypeList = requireChild<RecyclerView>(R.id.rv_type_list)
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        val tabLayoutChild = requireChild<TabLayout>(R.id.tabLayout)
        requireChild<TextView>(com.kq.bjmfdj.R.id.title)
        requireChild<TextView>(R.id.title2)
        val tvAllEdit = requireChild<TextView>(R.id.tv_all_edit)
        val tvChange = requireChild<ImageView>(R.id.tvChange)
        val tvClear = requireChild<ImageView>(R.id.tvClear)
        val tvFinishEdit = requireChild<TextView>(R.id.tv_finish_edit)
        requireChild<TextView>(R.id.tvHotTitle)
        val tvNoData = requireChild<TextView>(R.id.tv_no_data)
        val tvSearch = requireChild<TextView>(R.id.tvSearch)
        requireChild<TextView>(R.id.tvSearchTitle)
        val tvSearchType = requireChild<TextView>(R.id.tv_search_type)
        val tvSelectBoy = requireChild<TextView>(R.id.tv_select_boy)
        val tvSelectGirl = requireChild<TextView>(R.id.tv_select_girl)
        val tvTypeAll = requireChild<TextView>(R.id.tv_type_all)
        val tvTypeBoy = requireChild<TextView>(R.id.tv_type_boy)
        val tvTypeGirl = requireChild<TextView>(R.id.tv_type_girl)
        // Arguments are positional and must follow the binding constructor's order; swapping two
        // views of the same type would still compile but would wire the wrong widget.
        binding = FragmentSearchBinding(
            root, btnClose, conHistory, conNoSearch, deleteIcon, etSearch,
            fmNoNet, imgExpand, imgMiddleTip, linSearchType, linType,
            marqueeChild, rvHistory, rvHot, rvInput, rvItem1,
            rvItem2, rvTabAllList, rvTabList, rvTypeList, tabLayoutChild,
            tvAllEdit, tvChange, tvClear, tvFinishEdit, tvNoData,
            tvSearch, tvSearchType, tvSelectBoy, tvSelectGirl, tvTypeAll,
            tvTypeBoy, tvTypeGirl
        )
        // 初始化 UI 和逻辑
        //拿到标题栏id
        tabLayout = binding!!.tabLayout
        // Cached in a field because showNextHotPage, clearSearchText and performSearch use it
        // directly.
        marqueeView = binding!!.marqueeView
        // A new view starts from no tabs.
        tabTitles.clear()
        // Two tabs are created, one per title, in this order.
        tabTitles.add("热搜榜")
        tabTitles.add("找剧")
        tabLayout.setTabRippleColorResource(android.R.color.transparent)
        // Tab 0 gets the selected look (visible icon, #333333, fake bold, 18sp) and tab 1 the
        // unselected look (invisible icon, #666666, 16sp).
        for (i in 0..<tabTitles.size) {
            val tab = tabLayout.newTab()
            tab.setCustomView(R.layout.custom_icon_text_title)
            val custom = tab.customView
            if (custom != null) {
                val tv = custom.findViewById<TextView>(R.id.tvText)
                val icon = custom.findViewById<ImageView>(R.id.icon)
                tv.text = tabTitles[i]
                // INVISIBLE rather than GONE keeps the icon's space in the layout for unselected
                // tabs.
                icon.setVisibility(if (i == 0) View.VISIBLE else View.INVISIBLE)
                tv.setTextColor(Color.parseColor(if (i == 0) "#333333" else "#666666"))
                // 监听器控制样式
                tv.paint.isFakeBoldText = i == 0
                // These sizes match selectTextSize and notSelectTextSize below. The initial look
                // then matches what TabStyleListener applies later.
                tv.textSize = if (i == 0) 18f else 16f
            }
            // TabLayout selects the first tab added to an empty layout, so tab 0 is selected
            // before styleListener is attached.
            tabLayout.addTab(tab)
        }
        val styleListener = TabStyleListener()
        styleListener.selectTextSize = 18f
        styleListener.notSelectTextSize = 16f
        tabLayout.addOnTabSelectedListener(styleListener)
        // 初始化选中第一个
        if (tabLayout.getTabCount() > 0) {
            // Because tab 0 is already selected, this select() reaches listeners as a reselection;
            // the manual styling above provides the initial look.
            val firstTab = tabLayout.getTabAt(0)
            firstTab?.select()
        }

        // Added after the initial select, so this listener only sees later tab changes.
        tabLayout.addOnTabSelectedListener(SearchTabSelectedListener(this))

        // 初始化RecyclerView
        binding!!.rvTabList.layoutManager = GridLayoutManager(getContext(), 3)

        // 初始化Adapter
        theaterPageListAdapter = TheaterPageListAdapter(1, SearchFragmentCallback(this, 5))
        binding!!.rvTabList.adapter = theaterPageListAdapter

        // 分类卡片列表
        binding!!.rvTabAllList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        // Category cards scroll horizontally; the adapter starts empty until categoryLiveData
        // emits.
        cardAdapter = CardAdapter(requireContext())
        binding!!.rvTabAllList.adapter = cardAdapter
        // The cards are the server's categories, loaded once for the app (GetListCoroutine, GetDataLoad).
        searchViewModel.categoryLiveData.observe(viewLifecycleOwner) { names ->
            cardAdapter.items.clear()
            names.forEach { cardAdapter.items.add(it.toString()) }
            cardAdapter.notifyDataSetChanged()
        }
        // Loads categories only when none are cached yet; later views reuse the app-scoped value.
        if (searchViewModel.categoryLiveData.value == null) {
            searchViewModel.viewModelScope.launch(block = GetDataLoad(searchViewModel))
        }


        // Both hot lists are vertical and differ only in the callback code passed to their
        // adapters.
        binding!!.rvItem1.layoutManager = LinearLayoutManager(getContext())
        hotStoryListAdapter = CardItemListAdapter(SearchFragmentCallback(this, 6))
        binding!!.rvItem1.adapter = hotStoryListAdapter


        binding!!.rvItem2.layoutManager = LinearLayoutManager(getContext())
        hotDjListAdapter = CardItemListAdapter(SearchFragmentCallback(this, 7))
        binding!!.rvItem2.adapter = hotDjListAdapter

        // 恢复选中态
        binding!!.tvSelectGirl.isSelected = isVideoSelected
        binding!!.tvSelectBoy.isSelected = !isVideoSelected

        // 点击监听
        binding!!.tvSelectGirl.setOnClickListener(SearchClickAction(this, 0))
        binding!!.tvSelectBoy.setOnClickListener(SearchClickAction(this, 8))

        // 搜索类型选择弹窗
        if (popupWindow == null) {
            val popupView: View = LayoutInflater.from(getContext()).inflate(R.layout.status_search_type_layout, null)
            val size: Int =
                getResources().getDimension(R.dimen.margin_110).toInt()
            // Width and height are both margin_110, and the final true makes the window focusable.
            popupWindow = PopupWindow(popupView, size, size, true)
            videoTab = popupView.findViewById(R.id.tvVideo)
            storyTab = popupView.findViewById(R.id.tvStory)
            videoTab?.setOnClickListener(SearchClickAction(this, 5))
            storyTab?.setOnClickListener(SearchClickAction(this, 6))
            // Lets a touch outside the popup dismiss it.
            popupWindow!!.isOutsideTouchable = true

            // 创建一个 Slide 动画，设置为从顶部进入
            val slide = Slide()
            // The same Slide is used for enter and exit, so the popup leaves toward the top edge
            // it came from.
            slide.setDuration(300) // 设置动画持续时间
            slide.slideEdge = Gravity.TOP // 设置从顶部进入

            // 设置 PopupWindow 的进入和退出动画
            popupWindow!!.enterTransition = slide
            popupWindow!!.exitTransition = slide
        }
        //输入框文本变化监听
        binding!!.etSearch.addTextChangedListener(SearchTextWatcher(0, this))

        //初始化输入法搜索按钮为搜索
        binding!!.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        //输入法动作监听
        binding!!.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding!!.deleteIcon.setOnClickListener(SearchClickAction(this, 7))
        binding!!.tvSearch.setOnClickListener(SearchClickAction(this, 9))
        // History chips are laid out two per row.
        binding!!.rvHistory.layoutManager = GridLayoutManager(requireContext(), 2)
        searchHistoryAdapter = SearchHistoryAdapter(SearchFragmentCallback(this, 3),
            SearchItemCallback(this, 0))
        binding!!.rvHistory.adapter = searchHistoryAdapter
        // 读取本地搜索历史
        loadSearchHistory()
        searchHotListAdapter = SearchHotListAdapter(SearchItemCallback(this, 1))
        binding!!.rvHot.layoutManager = GridLayoutManager(getContext(), 3)
        binding!!.rvHot.adapter = searchHotListAdapter
        // With no item animator, the notifyDataSetChanged calls made on page flips redraw without
        // change animations.
        binding!!.rvHot.itemAnimator = null
        binding!!.rvHot.setHasFixedSize(true)
        // 分类列表
        binding!!.rvTypeList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        categoryListAdapter = CategoryListAdapter(SearchFragmentCallback(this, 4))
        binding!!.rvTypeList.adapter = categoryListAdapter
        binding!!.linSearchType.setOnClickListener(SearchClickAction(this, 11))
        binding!!.btnClose.setOnClickListener(SearchClickAction(this, 13))
        binding!!.tvAllEdit.setOnClickListener(SearchClickAction(this, 14))
        binding!!.tvClear.setOnClickListener(SearchClickAction(this, 15))
        binding!!.tvFinishEdit.setOnClickListener(SearchClickAction(this, 16))
        binding!!.imgExpand.setOnClickListener(SearchClickAction(this, 17))

        //滚动型横幅==> 点击事件
        this.marqueeView.setOnItemClickListener(SearchListeners(0, this))

        binding!!.conNoSearch.setOnTouchListener(ConsumeTouchListener())

        binding!!.tvTypeAll.setOnClickListener(SearchClickAction(this, 1))
        binding!!.tvTypeBoy.setOnClickListener(SearchClickAction(this, 2))
        binding!!.tvTypeGirl.setOnClickListener(SearchClickAction(this, 3))
        binding!!.tvChange.setOnClickListener(SearchClickAction(this, 12))


        // A new dialog is built for each view; its content text and listener are set before it can
        // be shown.
        deleteDialog = ConfirmDialog(requireContext(), 1)
        deleteDialog!!.mContent = "是否删除全部搜索历史？"
        deleteDialog?.mListener = SearchClickAction(this, 4)
        //搜索结果页
        val searchLoader = SearchLoader.default.value
        searchLoader.fragment = this
        searchLoader.binding = binding!!
        // Results show in two columns, and the loader's adapter is created fresh for each view.
        searchLoader.binding.rvInput.setLayoutManager(GridLayoutManager(searchLoader.fragment.requireContext(), 2))
        searchLoader.resultAdapter = SearchResultListAdapter(PageItemHandler.instance)
        searchLoader.binding.rvInput.setAdapter(searchLoader.resultAdapter)
        searchLoader.binding.rvInput.setOnRefreshListener(LoaderRefreshListener(0, searchLoader))
        searchLoader.binding.rvInput.recyclerView.itemAnimator = null
        searchLoader.binding.rvInput.recyclerView.setHasFixedSize(true)
        // Scroll events on the inner recycler go to SearchScrollListener, which is given the same
        // loader.
        searchLoader.binding.rvInput.recyclerView.addOnScrollListener(SearchScrollListener(searchLoader))

        // The !! throws if the current channel has no entry in channelIdMap.
        val channelId = ContentStore.channelIdMap[ContentStore.currentChannel]!!
        // These maps start with "全部" mapped to defaultFilterId and keep insertion order, so "全部"
        // stays first; putAll on a recreated view overwrites existing keys instead of adding
        // duplicates.
        boyCategories.putAll(ContentStore.boyCategoryMap)
        girlCategories.putAll(ContentStore.girlCategoryMap)
        allCategories.putAll(ContentStore.allCategoryMap)

        // LiveData 变化监听
        searchViewModel.getHotSearchData(channelId).observe(viewLifecycleOwner, FunctionObserver(
            0, SearchFragmentCallback(this, 0))
        )

        // 首次进入时加载热搜
        if(searchViewModel.getHotSearchData(channelId).value==null)
            // Skipped when the app-scoped LiveData already holds data from an earlier view.
            searchViewModel.fetchHotSearch(channelId, false)

        // 小说信息流：有缓存直接回调，否则向小说SDK请求
        val contentStore = ContentStoreHolder.get()
        val storyFeedCallback = StoryFeedCallback(2, this)
        val cachedStories = contentStore.storyList
        if (cachedStories.isEmpty()) {
            val feedCallback = FeedCallbackWrapper(contentStore, storyFeedCallback, 24, false)
            NovSdk.service()?.requestStoryFeed(0, 30, 1, SearchListeners(18, feedCallback))
        } else {
            // The cached path calls onSuccess synchronously, before onCreateView returns.
            storyFeedCallback.onSuccess(cachedStories)
        }

        searchViewModel.fetchHotSearch(channelId, false)
        searchViewModel.searchPageFilterNovel()

        // Every new view starts on the "all" filter, whatever searchType was before.
        searchType = 0
        // Marks tvTypeAll as selected and rebuilds the category list from allCategories.
        updateTypeTabs()
        refreshCategoryList()
        // Acts as a tap on the first entry, "全部" with id "-1", so the initial filter runs as if
        // the user chose it.
        categoryListAdapter.onClickItemCallback.invoke(allCategories.entries.first())

        searchViewModel.searchPageFilter()

        searchViewModel.hotDramaData.observe(viewLifecycleOwner, FunctionObserver(0, SearchFragmentCallback(this, 1)))
        searchViewModel.hotStoryData.observe(viewLifecycleOwner, FunctionObserver(0, SearchFragmentCallback(this, 2)))

        // The popup tabs exist by now, so their colors and tvSearchType are set for currentType.
        updateTypeLabels(currentType == ContentType.DJ)

        // With no network the placeholder page is shown; otherwise its container is hidden.
        if(!NetWorkUtil.isNetworkAvailable){
            showNoNetFragment()
        }else{
            binding!!.fmNoNet.visibility = View.GONE
        }

        // Returns the same inflated view that the binding wraps.
        return root
    }

    /**
     * Shows the page at the current index, then advances only when direction is true. Example with
     * 3 pages and index 2: page 2 is shown and the index wraps to 0. switchType passes false to
     * show the current page of the new type without moving the index.
     */
    fun showNextHotPage(direction : Boolean) {
        if (currentType == ContentType.DJ) {
            if (hotSearchPages.isEmpty()) return

            val pageToShow = hotSearchPages[hotSearchIndex]
            searchHotListAdapter.items.clear()
            searchHotListAdapter.items.addAll(pageToShow)
            searchHotListAdapter.notifyDataSetChanged()

            // 更新索引
            if(direction)
            hotSearchIndex = if (hotSearchIndex < hotSearchPages.size - 1) hotSearchIndex + 1 else 0
            // Only the drama branch refreshes the marquee, from marqueeTexts.
            MarqueeView.updateStringList(marqueeView, marqueeTexts)
        } else {
            if (hotStoryPages.isEmpty()) return

            val pageToShow = hotStoryPages[hotStoryIndex]
            searchHotListAdapter.items.clear()
            searchHotListAdapter.items.addAll(pageToShow)
            searchHotListAdapter.notifyDataSetChanged()

            // 更新索引
            if(direction)
            hotStoryIndex = if (hotStoryIndex < hotStoryPages.size - 1) hotStoryIndex + 1 else 0
        }
    }

    /**
     * Returns true only when a view exists and the field had text that was cleared; an empty field
     * or a destroyed view returns false and changes nothing.
     */
    fun clearSearchText(): Boolean {
        if (binding != null ) {
            val textLength = binding!!.etSearch.text.length
            if (textLength > 0) {
                binding!!.etSearch.setText("")
                // The hint is cleared as well, so a following performSearch falls back to the
                // marquee's displayed item.
                binding!!.etSearch.hint = ""
                marqueeView.visibility = View.VISIBLE
                marqueeView.startFlipping()
                KeyboardUtils.hideSoftInput(requireActivity())
                // The history block comes back only when there is at least one entry.
                binding!!.conHistory.visibility = if (searchHistoryList.size == 0) View.GONE else View.VISIBLE
                return true
            }
        }
        return false
    }

    /**
     * Reads the comma-joined history for currentType and rebuilds both lists from it. For example,
     * a stored "a,b" gives ["a","b"] in that order; a missing or empty value gives no history and
     * hides the block.
     */
    fun loadSearchHistory() {
        searchHistoryList.clear()

        var historylist :MutableList<String>? = null
        if(currentType== ContentType.DJ){
            val historyJson = SpStore.getInstance("").sp.getString("search_history_key_list", "")!!
            if (historyJson.isNotEmpty()) {
                historylist = historyJson.split(",").toMutableList();
            }
        }else{
            val historyJson = SpStore.getInstance("").sp.getString("search_history_story_key_list", "")!!
            if (historyJson.isNotEmpty()) {
                historylist = historyJson.split(",").toMutableList();
            }
        }
        if(historylist!=null && !historylist.isEmpty()) {
            for (i in historylist)
                searchHistoryList.add(i)

            searchHistoryAdapter.items.clear()
            searchHistoryAdapter.items.addAll(historylist)
            searchHistoryAdapter.notifyDataSetChanged()

            binding!!.conHistory.visibility = View.VISIBLE
            // Posting defers HistoryListRunnable until after this call returns and the new items
            // are bound.
            binding!!.rvHistory.post(HistoryListRunnable(this, 0))


        }else{
            searchHistoryAdapter.items.clear()
            searchHistoryAdapter.notifyDataSetChanged()
            binding!!.conHistory.visibility = View.GONE
        }
        // Leaves edit mode and collapses the grid after every reload, including reloads done by
        // switchType.
        setSearchMode(false)
        expanded = false
        updateContainerHeight()
    }


    /**
     *
     * 执行搜索
     */
    fun performSearch() {
        // Returns without searching whenever ClickChecker.canClick() is false.
        if(!ClickChecker.canClick()) return
        var query = binding!!.etSearch.getText().toString()
        val hint = binding!!.etSearch.getHint()

        // Query fallback order: typed text, then the hint, then the title of the marquee's
        // displayed item. Example: empty field with hint "abc" gives the query "abc", which is
        // also written into the field with the cursor at its end.
        if (query.length == 0) {
            if (hint != null && hint.length > 0) {
                query = hint.toString()
                binding!!.etSearch.setText(query)
                binding!!.etSearch.setSelection(binding!!.etSearch.getText().toString().length)
            } else {
                val items =marqueeView.getList()
                // With no marquee item either, the query stays empty and nothing is searched.
                val hotItem = items?.getOrNull(marqueeView.getDisplayedChild())
                binding!!.etSearch.setText(hotItem?.title)
                binding!!.etSearch.setSelection(binding!!.etSearch.getText().toString().length)
                query = hotItem?.title ?: ""
            }
        }

        Log.e("SearchLog", "query = $query")


        // Queries made only of whitespace are ignored, because getTrimmedLength is 0 for them.
        if (query.length > 0 && TextUtils.getTrimmedLength(query) > 0) {
            KeyboardUtils.hideSoftInput(requireActivity())
            var isInListotherwiseAdd:String? = null
            for (historyItem in searchHistoryList) {
                if (TextUtils.equals(historyItem, query)) {
                    isInListotherwiseAdd = historyItem
                    break
                }
            }
            // Keeps history free of duplicates with the newest first. Example: ["a","b","c"] and a
            // search for "c" gives ["c","a","b"], while a new "d" gives ["d","a","b","c"]. Both
            // lists change the same way, so their order stays aligned.
            if (isInListotherwiseAdd == null) {
                searchHistoryList.add(0, query)
                searchHistoryAdapter.items.add(0, query)
                searchHistoryAdapter.notifyDataSetChanged()
                binding!!.conHistory.visibility = View.VISIBLE
                binding!!.rvHistory.post(HistoryListRunnable(this, 0))
            } else {
                searchHistoryList.remove(query)
                searchHistoryList.add(0, query)
                searchHistoryAdapter.items.remove(query)
                searchHistoryAdapter.items.add(0, query)
                searchHistoryAdapter.notifyDataSetChanged()
            }
            binding!!.conNoSearch.visibility = View.GONE
            val searchLoader = SearchLoader.default.value
            if (query.length == 0) return
            // Stores the keyword globally and restarts the loader at page 1 before the request.
            SearchState.currentKeyword = query
            searchLoader.page = 1
            searchLoader.keyword = query
            searchLoader.search(1, query, true)
        }
    }

    /**
     * Joins entries with commas; an empty list writes an empty string, which loadSearchHistory
     * treats as no history. The key follows currentType, so this must run before currentType
     * changes.
     */
    fun saveSearchHistory() {
        val sb = StringBuffer()
        for (item in searchHistoryList) {
            if (sb.length > 0) sb.append(",")
            sb.append(item)
        }
        if (currentType== ContentType.DJ) {
            SpStore.getInstance("").put("search_history_key_list", sb.toString())
        } else {
            SpStore.getInstance("").put("search_history_story_key_list", sb.toString())
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving on every pause keeps stored history current even if the view is destroyed
        // afterward.
        saveSearchHistory()
    }

    /**
     * Order matters: the old type's history is saved under its own key before currentType changes,
     * then the hot page, labels and history are rebuilt for the new type. popupWindow!! requires
     * onCreateView to have created the popup.
     */
    fun switchType(type: ContentType) {
        // 切换前先保存旧类型搜索历史
        saveSearchHistory()
        // 更新当前类型
        currentType = type
        // 刷新热搜榜
        showNextHotPage(false)
        // 更新Tab样式和收到文本
        updateTypeLabels(type == ContentType.DJ)
        popupWindow!!.dismiss()
        loadSearchHistory()
    }

    /**
     * searchType 1 selects boy categories, 2 girl categories, and any other value all categories.
     * Selection resets to the first entry, "全部", and the list scrolls back to the start.
     */
    fun refreshCategoryList() {
        val targetMap = when (searchType) {
            1 -> boyCategories
            2 -> girlCategories
            else -> allCategories
        }
        val items :MutableList<MutableMap.MutableEntry<String, String>> = ArrayList();
        for (e in targetMap.entries)
            items.add(e)

        categoryListAdapter.items.clear()
        categoryListAdapter.items.addAll(items)
        categoryListAdapter.selectedPosition = 0
        categoryListAdapter.notifyDataSetChanged()
        binding!!.rvTypeList.scrollToPosition(0)
    }

    /**
     * 根据当前状态设置搜索历史列表的高度
     *
     * 实现逻辑：
     * - 展开模式：WRAP_CONTENT，自适应内容高度，图标变为关闭按钮
     * - 收起模式：固定高度(60dp换算为像素)，图标保持展开箭头
     */
    fun updateContainerHeight() {
        // Collapsed height is 60dp converted to pixels; at density 3.0 that is 180px.
        val layoutParams = binding!!.rvHistory.layoutParams

        if (expanded) {
            // 展开状态：自适应高度，显示关闭图标
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
            binding!!.imgExpand.setImageResource(R.mipmap.ic_search_close)
        } else {
            // 收起状态：固定高度，显示展开图标
            binding!!.imgExpand.setImageResource(R.mipmap.ic_search_expand)
            layoutParams.height = DensityUtils.dp2px(GnApplication.instance, 60f)
        }
        // Assigning the params back requests a new layout; changing the height field alone would
        // not resize the view.
        binding!!.rvHistory.layoutParams = layoutParams

    }

    /**
     * In editing mode the finish and select-all controls show, the clear, expand and tip icons
     * hide, and the adapter draws delete marks; outside editing mode the reverse.
     */
    fun setSearchMode(editing: Boolean) {
        val emptyVisibility  = if (editing) View.GONE else View.VISIBLE
        val searchVisibility  = if (editing) View.VISIBLE else View.GONE
        binding!!.tvFinishEdit.visibility = searchVisibility
        binding!!.tvAllEdit.visibility = searchVisibility
        binding!!.tvClear.visibility = emptyVisibility
        binding!!.imgExpand.visibility = emptyVisibility
        binding!!.imgMiddleTip.visibility = emptyVisibility
        searchHistoryAdapter.showDelete = editing
        searchHistoryAdapter.notifyDataSetChanged()
    }


    /**
     * 刷新分类类型选中态
     */
    fun updateTypeTabs() {
        binding!!.tvTypeAll.isSelected = searchType == 0
        binding!!.tvTypeBoy.isSelected = searchType == 1
        binding!!.tvTypeGirl.isSelected = searchType == 2
        refreshCategoryList()
    }

    /**
     * 更改显示-搜小说，搜短剧文本之间切换
     */
    fun updateTypeLabels(b:Boolean) {
        if (b) {
            videoTab?.setTextColor(GnApplication.instance.getColor(R.color.purple_200))
            storyTab?.setTextColor(Color.parseColor("#333333"))
            binding!!.tvSearchType.text = "搜短剧"
        } else {
            storyTab?.setTextColor(GnApplication.instance.getColor(R.color.purple_200))
            videoTab?.setTextColor(Color.parseColor("#333333"))
            binding!!.tvSearchType.text = "搜小说"
        }
    }

    /**
     * 显示无网络状态页面
     *
     * 实现步骤：
     * 1. 获取Activity上下文
     * 2. 已显示时直接返回，否则显示无网络区域
     * 3. 创建NoNetFragment并设置重试回调
     * 4. 使用FragmentTransaction替换到R.id.fm_no_net容器
     */
    fun showNoNetFragment() {
        // Returns when the fragment is detached, since the transaction below needs an attached
        // fragment.
        val activity = getActivity()
        if (activity == null) {
            return
        }

        // The visibility check makes repeated calls no-ops, so a second NoNetFragment is not added
        // while one is showing.
        if (binding!!.fmNoNet.getVisibility()==View.VISIBLE) return
        binding!!.fmNoNet.visibility = View.VISIBLE
            // Code 10 is the listener the placeholder page calls from its button.
            val onBtnClick = SearchClickAction(this,10)
            // The container is in this fragment's view, so the child manager holds the page.
            val transaction = childFragmentManager.beginTransaction()
            val noNetFragment = NoNetFragment()
            noNetFragment.callback = onBtnClick
            transaction.replace(R.id.fm_no_net, noNetFragment)
            // commit() is asynchronous; the placeholder appears after the transaction runs on the
            // main thread.
            transaction.commit()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding makes later binding!! calls throw, which is why clearSearchText
        // checks for null; the global keyword is also cleared with the view.
        binding = null
        SearchState.currentKeyword = ""
    }

    companion object {
        /**
         * 将列表按每页3个拆分为多页
         */
        @JvmStatic
        fun <T> splitIntoPages(originalList: ArrayList<T>): ArrayList<ArrayList<T>> {
            val pages = ArrayList<ArrayList<T>>()
            var start = 0
            while (start < originalList.size) {
                val next = start + 3
                val end = minOf(next, originalList.size)
                // Each page is copied into its own ArrayList, so it does not stay a view of
                // originalList.
                pages.add(ArrayList(originalList.subList(start, end)))
                start = next
            }
            return pages
        }
    }
}
