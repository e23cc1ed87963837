/*
 * Robolectric tests of the Theater tab inside MainActivity. They cover its category tabs, paging
 * by pull and by scrolling, the marquee, the welfare button and the continue-watching bar. Watch
 * history is kept in the DJX service and in DramaHelper.instance.currentItem, both of which
 * outlive a single test in the process, so forgetWatched runs when each test instance is built and
 * again after it. The helpers walk from the top MainActivity to its TheaterFragment, then to the
 * page the view pager currently shows. titles reads that page's list from its view model and
 * cross-checks it against the adapter's item count.
 */
package theater

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.drama.DramaHelper
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.search.SearchActivity
import com.kq.bjmfdj.ui.theater.TheaterFragment
import com.kq.bjmfdj.ui.theater.page.TheaterPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.sh.jgdj.R
import phone.AppHost
import server.StandInData

@RunWith(RobolectricTestRunner::class)
class TheaterTest {
    private val host = AppHost()

    init {
        // Runs once per test, because JUnit builds a new instance for each one.
        forgetWatched()
    }

    /** A new process: no drama watched yet and no last-watched drama looked up (Robolectric keeps both). */
    private fun forgetWatched() {
        // The callback ignores both outcomes; the history is simply asked to clear.
        DJXSdk.service().clearDramaHistory(object : IDJXService.IDJXCallback<Boolean> {
            override fun onSuccess(data: Boolean) {}
            override fun onError(error: DJXError) {}
        })
        // Drops the last-watched drama that was looked up, so the continue bar starts empty.
        DramaHelper.instance.currentItem = null
    }

    @After
    fun tearDown() {
        host.stop()
        forgetWatched()
    }

    /**
     * The cast fails unless MainActivity is on top, so call this only while the main screen is
     * showing.
     */
    private fun theater(): TheaterFragment = (host.top as MainActivity).mTheaterFragment

    /**
     * The pager's current item indexes the fragment list, which gives the page whose tab is
     * selected.
     */
    private fun page(theater: TheaterFragment): TheaterPageFragment =
        theater.fragments[theater.viewPager.currentItem] as TheaterPageFragment

    /** The titles the page's list holds (its adapter shows as many). */
    private fun titles(page: TheaterPageFragment): List<String> {
        // The list live data is keyed by the category group's id string for the page's key. The !!
        // calls fail if the page has not loaded yet.
        val shown = page.mTheaterViewModel.getListLiveData(DramaHelper.djxCategoryGroups[page.mkeyStr]!!).value!!.listview
        assertEquals(shown.size, page.adapter!!.itemCount)
        return shown.map { it.title }
    }

    /**
     * Pulls the list down. Robolectric draws nothing, so the spinner's animation that ends a finger's pull never
     * tells the listener; the pull is the call the widget makes then.
     */
    private fun pullDown(layout: SwipeRefreshLayout) {
        // Reads the widget's private mListener field by reflection, so this depends on that field
        // name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun tabsListTheServerDramasOfEachCategoryAndAPullBringsTheNextPageToTheTop() {
        host.launch()
        val theater = theater()
        // One tab per category group, and the pager holds exactly as many pages as there are tabs.
        assertEquals(DramaHelper.djxCategoryGroups.size, theater.tabLayout.tabCount)
        assertEquals(theater.tabLayout.tabCount, theater.viewPager.adapter!!.itemCount)
        // The app opens on 新剧: only the server's new dramas.
        assertEquals(listOf("深夜来电", "凤归朝堂", "错嫁良缘"), titles(page(theater)))
        // Story entries are dropped; only dramas can appear in these tabs.
        val dramas = StandInData.dramas().filter { !it.story }
        // Takes a comma-separated id string and keeps, in server order, the dramas having any of
        // those category ids. For example, "3,15" keeps the dramas in category 3 or 15.
        val ofCategory = { ids: String -> dramas.filter { d -> d.categoryIds.any { it.toString() in ids.split(',') } }.map { it.title } }
        // 都市 has a second page: a pull fetches it and shows it on top of the dramas shown.
        host.tap("都市")
        val page = page(theater)
        // The first load is done once pageIndex is 1 and nothing is loading.
        host.settleUntil { page.pageIndex == 1 && !page.isLoading }
        val shown = titles(page)
        // A page holds eight titles, so the first page is the first eight of the category.
        assertEquals(ofCategory("3,15").take(8), shown)
        assertTrue(host.texts().contains(shown.first()))
        pullDown(page.binding!!.pullToRefreshView)
        host.settleUntil { !page.isLoading }
        // The pull puts the second page's drama above the eight already shown, moves pageIndex to
        // 2, clears isRefresh and stops the spinner.
        assertEquals(listOf("街角咖啡馆") + shown, titles(page))
        assertEquals(2, page.pageIndex)
        assertFalse(page.isRefresh)
        assertFalse(page.binding!!.pullToRefreshView.isRefreshing)
        // Every other category tab shows the first page of the server's dramas of that category.
        DramaHelper.djxCategoryGroups.entries.drop(3).forEachIndexed { n, (name, ids) ->
            host.tap(name)
            // drop(3) skips the first three groups, so entry n sits at pager position n + 3.
            assertEquals(n + 3, theater.viewPager.currentItem)
            host.settleUntil { page(theater).mTheaterViewModel.getListLiveData(ids).value != null }
            val expected = ofCategory(ids)
            // Guards that the category has dramas at all, so the comparison below is not trivially
            // true.
            assertTrue(name, expected.isNotEmpty())
            assertEquals(name, expected.take(8), titles(page(theater)))
        }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        host.launch()
        val theater = theater()
        host.tap(DramaHelper.defaultCategory)
        val page = page(theater)
        // Before any scrolling only page 1 is loaded, and it holds eight titles.
        assertEquals(8, titles(page).size)
        assertEquals(1, page.pageIndex)
        val list = host.views().filterIsInstance<RecyclerView>().first { it.isShown && it.adapter === page.adapter }
        // The scroll is far larger than the list, so it reaches the end and triggers the next
        // load.
        list.scrollBy(0, 100_000)
        host.settle()
        assertEquals(2, page.pageIndex)
        assertFalse(page.isLoading)
        // Two pages of eight each give 16 titles.
        assertEquals(16, titles(page).size)
    }

    @Test
    fun aPullOnAnEmptyDefaultCategoryLeavesItEmptyAndStopsTheSpinner() {
        val key = DramaHelper.djxCategoryGroups.getValue(DramaHelper.defaultCategory)
        // The server answers this category with no dramas.
        host.server.emptyCategories.add(key)
        host.launch()
        host.tap(DramaHelper.defaultCategory)
        val page = page(theater())
        // Waits for the first, empty, result to land before pulling.
        host.settleUntil { page.mTheaterViewModel.getListLiveData(key).value != null }
        pullDown(page.binding!!.pullToRefreshView)
        host.settle()
        // The pull must leave the list empty and still end the spinner.
        assertEquals(emptyList<String>(), titles(page))
        assertFalse(page.binding!!.pullToRefreshView.isRefreshing)
    }

    @Test
    fun topBarOpensSearch() {
        host.launch()
        // The tap targets the view whose id name is fmTop.
        host.tap("fmTop")
        assertTrue(host.top is SearchActivity)
    }

    @Test
    fun marqueeShowsTheDefaultListsTitlesOnceTheUserIsIn() {
        host.launch()
        // The marquee's texts are read right after launch, before the default tab is tapped.
        val shown = host.views(theater().marqueeView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.isNotEmpty())
        host.tap(DramaHelper.defaultCategory)
        // The marquee holds the first ten, the list's first page eight.
        assertEquals(10, shown.size)
        // The marquee's first eight titles match the list's first page in order.
        assertEquals(titles(page(theater())), shown.take(8))
    }

    @Test
    fun welfareButtonShowsTask102sAwardAndSwitchesToTheWelfareTab() {
        host.launch()
        val button = theater().binding!!.tvToWelfare
        // The button shows plain "福利" until task 102's award has arrived.
        host.settleUntil { button.text.toString() != "福利" }
        assertEquals("福利+20", button.text.toString())
        host.tap("tvToWelfare")
        val main = host.top as MainActivity
        // The welfare fragment is shown and the theater fragment hidden, so the tap switched tabs
        // inside MainActivity.
        assertFalse(main.mWelfareFragment.isHidden)
        assertTrue(main.mTheaterFragment.isHidden)
    }

    @Test
    fun continueBarShowsTheWatchedDramaResumesItAndCloses() {
        host.launch()
        host.tap("凤归朝堂")
        // Compares exact classes, so a subclass of the player would not pass.
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
        // Plays episode 3 from the episode sheet.
        host.tap("lin_ji")
        // The episode sheet is the latest dialog; the test clicks the view whose text is exactly
        // "3".
        host.click(host.views(ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text?.toString() == "3" })
        host.top.onBackPressed()
        host.settle()
        val bar = theater().binding!!.bottomLayout.bottomLayout
        assertEquals(View.VISIBLE, bar.visibility)
        val texts = host.views(bar).filterIsInstance<TextView>().map { it.text.toString() }
        // The bar shows the drama's title and the last episode watched.
        assertTrue(texts.toString(), texts.containsAll(listOf("凤归朝堂", "上次观看到第3集")))

        // Resume reopens the player at episode 3, not at episode 1.
        host.click(bar.findViewById(R.id.tv_resume))
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("凤归朝堂 第3集"))
        host.top.onBackPressed()
        host.settle()
        host.click(bar.findViewById(R.id.img_close))
        // Closing hides the bar with GONE, so it takes no space.
        assertEquals(View.GONE, bar.visibility)
    }

    /** Plays [episode] of the drama titled [title] from the Theater list, then goes back. */
    private fun watch(title: String, episode: Int) {
        // Searches only the current page's recycler view, so the title must be on the selected
        // tab's loaded list.
        host.click(host.views(page(theater()).binding!!.recycleView).first { (it as? TextView)?.text?.toString() == title })
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
        host.tap("lin_ji")
        host.click(host.views(ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text?.toString() == episode.toString() })
        host.top.onBackPressed()
        host.settle()
    }

    @Test
    fun continueBarComesBackAfterATabSwitchWithTheLastWatchedDrama() {
        host.launch()
        val bar = theater().binding!!.bottomLayout.bottomLayout
        val shown = { host.views(bar).filterIsInstance<TextView>().map { it.text.toString() } }
        watch("凤归朝堂", 3)
        host.tap("llContinue")
        // Leaving the tab and coming back must bring the bar back with the same drama.
        host.tap("llTheater")
        assertEquals(View.VISIBLE, bar.visibility)
        assertTrue(shown().toString(), shown().containsAll(listOf("凤归朝堂", "上次观看到第3集")))
        host.tap("都市")
        // The 都市 list loads asynchronously, so the test waits for items before clicking one.
        host.settleUntil { page(theater()).adapter!!.itemCount > 0 }
        watch("都市神医", 2)
        assertEquals(View.VISIBLE, bar.visibility)
        // The bar follows the latest drama watched, replacing the earlier one.
        assertTrue(shown().toString(), shown().containsAll(listOf("都市神医", "上次观看到第2集")))
    }
}
