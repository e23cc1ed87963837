/*
 * Robolectric tests of the search screen, opened from the Theater's top bar: keyword results in a
 * two-column grid, the query rules, result paging, history order, cap and persistence, separate
 * history for each search type, hot-list pages, the history edit mode, the category and find-drama
 * lists, and the back key. Every test instance first clears process-wide state by reflection, so
 * each test starts as if in a new process. openSearch launches the app once per instance, search
 * types a query and fires the keyboard's search action, and results reads the titles held by the
 * default SearchLoader's adapter.
 */
package search

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.drama.DramaHelper
import com.sh.jgdj.R
import org.robolectric.shadows.ShadowDialog
import util.DensityUtils
import android.view.inputmethod.EditorInfo
import app.callback.SearchLoader
import app.callback.SearchResultCallback
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import common.ClickChecker
import prefs.SpStore
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.search.SearchActivity
import com.kq.bjmfdj.ui.search.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phone.AppHost
import server.StandInData
import com.bytedance.sdk.nov.api.NovSdk
import androidx.recyclerview.widget.RecyclerView

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val host = AppHost()
    /**
     * Set by openSearch so that reopening search later in the same test does not launch the app a
     * second time.
     */
    private var launched = false

    init {
        // JUnit creates a new instance for each test, so this reset runs before every test.
        freshProcess()
    }

    /**
     * Robolectric keeps one class loader for all tests, so process-wide state of the app outlives a test: the
     * preference stores cached on the previous test's application and the last counted click's time (the
     * phone's clock starts again at each test). A new process starts without either.
     */
    private fun freshProcess() {
        // get(null) reads a static field; clearing the map drops the cached stores so they are
        // built again for this test's application.
        SpStore::class.java.getDeclaredField("stores").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // setLong is given the ClickChecker object itself as the receiver; resetting the time to 0
        // keeps the first click of a test from counting as a repeat of the last click of an
        // earlier test.
        ClickChecker::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickChecker, 0L)
    }

    @After
    fun tearDown() = host.stop()

    /** Opens search as a user does: the theater's top bar. */
    private fun openSearch(): SearchFragment {
        if (!launched) host.launch()
        launched = true
        host.tap("fmTop")
        return (host.top as SearchActivity).searchFragment!!
    }

    private fun search(fragment: SearchFragment, text: String) {
        fragment.binding!!.etSearch.setText(text)
        // Sending IME_ACTION_SEARCH runs the field's editor action handling, as the keyboard's
        // search key would; settling lets the results load.
        fragment.binding!!.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.settle()
    }

    /**
     * The loader is read through default.value, and each result is reduced to its title.
     */
    private fun results() = SearchLoader.default.value.resultAdapter.items.map { it.title }

    @Test
    fun keywordSearchListsMatchingDramasInTwoColumns() {
        val fragment = openSearch()
        search(fragment, "归")
        assertEquals(listOf("归来的城主", "凤归朝堂"), results())
        assertEquals(View.VISIBLE, fragment.binding!!.rvInput.visibility)
        assertEquals(2, (fragment.binding!!.rvInput.recyclerView.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        // The search button repeats the search for the text in the field and gives the same list.
        host.tap("tvSearch")
        assertEquals(listOf("归来的城主", "凤归朝堂"), results())
    }

    @Test
    fun queryRulesHintSpacesAndNoMatch() {
        val fragment = openSearch()
        // An empty field searches the marquee's current title.
        val shown = fragment.marqueeView.getList()!![fragment.marqueeView.getDisplayedChild()].title
        search(fragment, "")
        // An empty query puts the marquee's title into the field and searches for it, so the
        // results hold only that title.
        assertEquals(shown, fragment.binding!!.etSearch.text.toString())
        assertEquals(listOf(shown), results())
        // Spaces do nothing: no history entry, the results stay.
        search(fragment, "   ")
        // The spaces-only query adds nothing to the history, which still holds just the marquee
        // title.
        assertEquals(listOf(shown), fragment.searchHistoryList)
        assertEquals(listOf(shown), results())
        // No match shows the no-data view.
        search(fragment, "没有这部剧")
        assertEquals(View.VISIBLE, fragment.binding!!.tvNoData.visibility)
    }

    @Test
    fun resultPagesAppendAndAnEmptyLaterPageStepsBack() {
        val fragment = openSearch()
        search(fragment, "归")
        val loader = SearchLoader.default.value
        val first = ArrayList(loader.resultAdapter.items)
        loader.page = 2
        // Simulates page 2 arriving with the same two items: they are appended, so the list grows
        // from 2 to 4.
        SearchResultCallback(2, loader, false, 0).onSuccess(first)
        assertEquals(4, loader.resultAdapter.items.size)
        loader.page = 3
        SearchResultCallback(3, loader, false, 0).onSuccess(emptyList())
        // An empty page 3 moves page back to 2 and leaves the 4 items as they are.
        assertEquals(2, loader.page)
        assertEquals(4, loader.resultAdapter.items.size)
    }

    @Test
    fun historyIsNewestFirstAtMostTwentyAndSurvivesReopening() {
        var fragment = openSearch()
        // After 21 searches the history holds 20 entries: 剧21 newest first, 剧2 last, and 剧1
        // dropped.
        for (n in 1..21) search(fragment, "剧$n")
        assertEquals(20, fragment.searchHistoryList.size)
        assertEquals("剧21", fragment.searchHistoryList.first())
        assertEquals("剧2", fragment.searchHistoryList.last())
        search(fragment, "剧5")
        assertEquals("剧5", fragment.searchHistoryList.first())
        // Searching an entry that is already in the history moves it to the front without adding a
        // copy, so the size stays 20.
        assertEquals(20, fragment.searchHistoryList.size)
        // Close first clears the field, then leaves search; reopening shows the saved history.
        host.tap("btnClose")
        assertEquals("", fragment.binding!!.etSearch.text.toString())
        assertTrue(host.top is SearchActivity)
        // The first close only cleared the text, so this second close leaves search.
        host.tap("btnClose")
        assertTrue(host.top is MainActivity)
        fragment = openSearch()
        assertEquals("剧5", fragment.searchHistoryList.first())
        // After reopening, the history comes back from storage: the moved entry is still first and
        // all 20 rows are shown.
        assertEquals(20, fragment.searchHistoryAdapter.items.size)
        assertEquals(View.VISIBLE, fragment.binding!!.conHistory.visibility)
    }

    @Test
    fun typeSwitchKeepsEachTypesHistory() {
        val fragment = openSearch()
        search(fragment, "归")
        fragment.storyTab!!.performClick()
        assertEquals("搜小说", fragment.binding!!.tvSearchType.text.toString())
        // Switching to the novel type shows that type's own history, which is empty.
        assertEquals(emptyList<String>(), fragment.searchHistoryList)
        search(fragment, "长安")
        fragment.videoTab!!.performClick()
        assertEquals("搜短剧", fragment.binding!!.tvSearchType.text.toString())
        // Each type keeps its own list: the drama type still has only 归, and the novel type only
        // 长安.
        assertEquals(listOf("归"), fragment.searchHistoryList)
        fragment.storyTab!!.performClick()
        assertEquals(listOf("长安"), fragment.searchHistoryList)
    }

    @Test
    fun hotListShowsThreeAPageAndChangeWrapsRound() {
        val fragment = openSearch()
        val pages = fragment.hotSearchPages.map { page -> page.map { it.title } }
        // There is more than one page, every page has at most three items, and the first page is
        // full.
        assertTrue(pages.size > 1 && pages.all { it.size <= 3 } && pages.first().size == 3)
        val shown = { fragment.searchHotListAdapter.items.map { it.title } }
        assertEquals(pages[0], shown())
        for (n in 1..pages.size) {
            host.tap("tvChange")
            // n % pages.size wraps round: with 3 pages the taps show pages 1, 2 and then 0 again.
            assertEquals(pages[n % pages.size], shown())
        }
    }

    @Test
    fun tappingAResultOpensThePlayerForThatDrama() {
        val fragment = openSearch()
        search(fragment, "深夜")
        assertEquals(listOf("深夜来电"), results())
        val list = fragment.binding!!.rvInput.recyclerView
        host.click(list.getChildAt(0))
        assertTrue(host.top is GnDJPlayActivity)
        // getIntExtra defaults to 0, so a missing drama id fails the equality.
        assertEquals(1002, host.top.intent.getIntExtra("DJFlag_id", 0))
    }

    /** The back key, pressed and released on the search screen. */
    private fun back() {
        host.top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        host.top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        host.settle()
    }

    @Test
    fun historyEditModeDeletesOneDeleteAllAsksAndTheListExpands() {
        val fragment = openSearch()
        // More than four entries: the list can expand.
        for (word in listOf("甲", "乙", "丙", "丁", "戊")) search(fragment, word)
        host.tap("deleteIcon")
        val height = { fragment.binding!!.rvHistory.layoutParams.height }
        val collapsed = DensityUtils.dp2px(host.app, 60f)
        // The collapsed list height is 60dp converted to pixels; imgExpand switches it to
        // WRAP_CONTENT and back.
        assertEquals(collapsed, height())
        host.tap("imgExpand")
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, height())
        host.tap("imgExpand")
        assertEquals(collapsed, height())

        host.tap("tvClear")
        // The row is found through its text view's parent, and the delete icon is clicked inside
        // that row.
        val row = host.views(fragment.binding!!.rvHistory).first { (it as? TextView)?.text?.toString() == "乙" }.parent as View
        host.click(row.findViewById(R.id.img_delete))
        // The words were searched 甲 to 戊, so newest first they read 戊, 丁, 丙, 乙, 甲; removing 乙
        // leaves 戊, 丁, 丙, 甲, and the adapter shows the same list.
        assertEquals(listOf("戊", "丁", "丙", "甲"), fragment.searchHistoryList)
        assertEquals(fragment.searchHistoryList, fragment.searchHistoryAdapter.items)

        host.tap("tv_all_edit")
        val dialog = host.views(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.any { (it as? TextView)?.text?.toString() == "是否删除全部搜索历史？" })
        host.click(dialog.first { it.id == R.id.tvConfirm })
        // Confirming delete-all empties the history and hides the whole history section.
        assertEquals(emptyList<String>(), fragment.searchHistoryList)
        assertEquals(View.GONE, fragment.binding!!.conHistory.visibility)
    }

    @Test
    fun tappingAHotItemOpensIt() {
        val fragment = openSearch()
        val item = fragment.searchHotListAdapter.items.first()
        host.click(fragment.binding!!.rvHot.getChildAt(0))
        assertTrue(host.top is GnDJPlayActivity)
        // The intent carries the id as an Int, so it is widened to Long to compare it with the
        // item's dramaId.
        assertEquals(item.dramaId, host.top.intent.getIntExtra("DJFlag_id", 0).toLong())
    }

    @Test
    fun categoryChipsListCategoriesAndACategoryListsItsRankedDramas() {
        val fragment = openSearch()
        host.tap("找剧")
        val categories = { fragment.categoryListAdapter.items.map { it.key.toString() } }
        // Each chip group lists 全部 first and then the keys of the matching DramaHelper map, in
        // that map's order.
        assertEquals(listOf("全部") + DramaHelper.djxCategoryGroupsAll.keys, categories())
        host.tap("男生")
        assertEquals(listOf("全部") + DramaHelper.djxCategoryIds.keys, categories())
        host.tap("女生")
        assertEquals(listOf("全部") + DramaHelper.djxCategoryIdsAlt.keys, categories())
        host.tap("全部")
        host.tap("悬疑")
        val list = fragment.binding!!.rvTabList
        val shown = host.views(list).filter { it.id == R.id.tv_title }.map { (it as TextView).text.toString() }
        // The 悬疑 grid shows exactly these two titles, in this order.
        assertEquals(listOf("深夜来电", "迷雾小镇"), shown)
    }

    @Test
    fun backClearsTheTextThenLeavesSearchAlsoAfterARotation() {
        val fragment = openSearch()
        fragment.binding!!.etSearch.setText("归")
        back()
        assertEquals("", fragment.binding!!.etSearch.text.toString())
        assertTrue(host.top is SearchActivity)
        host.recreate()
        // After recreate the old binding belongs to the destroyed view, so the field is found
        // again among the views now shown.
        val field = host.views().filterIsInstance<EditText>().first { it.isShown }
        field.setText("归")
        back()
        assertEquals("", field.text.toString())
        assertTrue(host.top is SearchActivity)
        // The field is already empty, so this back leaves search for the main screen.
        back()
        assertTrue(host.top is MainActivity)
    }

    /** Taps the first row of [list] and checks the player came up on that drama; then back to search. */
    private fun opensInThePlayer(list: RecyclerView, dramaId: Long) {
        host.click(list.getChildAt(0))
        assertTrue(host.top is GnDJPlayActivity)
        assertEquals(dramaId, host.top.intent.getIntExtra("DJFlag_id", 0).toLong())
        // Going back leaves the player, and settling brings search back on top for the next list.
        host.top.onBackPressed()
        host.settle()
    }

    @Test
    fun findDramaListsOpenWhatIsTappedAndTheCardRowShowsTheServersCategories() {
        val fragment = openSearch()
        host.tap("找剧")
        val binding = fragment.binding!!
        // The card row fills from the server, so the test waits until it has items and then checks
        // that they match the server's category keys in order.
        host.settleUntil { fragment.cardAdapter.itemCount > 0 }
        assertEquals(StandInData.categories.keys.toList(), fragment.cardAdapter.items)
        assertEquals("都市", (binding.rvTabAllList.getChildAt(0).findViewById<TextView>(R.id.tv_category)).text.toString())
        // A category's ranked grid.
        host.tap("悬疑")
        opensInThePlayer(binding.rvTabList, 1002)
        // The hot stories open in the novel reader.
        val story = fragment.hotStoryListAdapter.items.first()
        host.click(binding.rvItem1.getChildAt(0))
        // Tapping the first hot story opens it in the novel reader, which records the opened
        // story.
        assertEquals(story.dramaId, NovSdk.openedStory!!.id)
        // The hot dramas, girls' and boys' lists.
        val channel = StandInData.dramas().associate { it.id to it.channel }
        host.tap("女生榜")
        // all is true for an empty list, but the opensInThePlayer call that follows takes first(),
        // which throws on an empty list, so the list must have items.
        assertTrue(fragment.hotDjListAdapter.items.all { channel[it.dramaId] == "female" })
        opensInThePlayer(binding.rvItem2, fragment.hotDjListAdapter.items.first().dramaId)
        host.tap("男生榜")
        assertTrue(fragment.hotDjListAdapter.items.all { channel[it.dramaId] == "man" })
        opensInThePlayer(binding.rvItem2, fragment.hotDjListAdapter.items.first().dramaId)
    }
}
