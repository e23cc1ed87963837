package theater

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

@RunWith(RobolectricTestRunner::class)
class TheaterTest {
    private val host = AppHost()

    init {
        // A new process: no drama watched yet and no last-watched drama looked up (Robolectric keeps both).
        DJXSdk.service().clearDramaHistory(object : IDJXService.IDJXCallback<Boolean> {
            override fun onSuccess(data: Boolean) {}
            override fun onError(error: DJXError) {}
        })
        DramaHelper.instance.currentItem = null
    }

    @After
    fun tearDown() = host.stop()

    private fun theater(): TheaterFragment = (host.top as MainActivity).mTheaterFragment

    private fun page(theater: TheaterFragment): TheaterPageFragment =
        theater.fragments[theater.viewPager.currentItem] as TheaterPageFragment

    /** The titles the page's list holds (its adapter shows as many). */
    private fun titles(page: TheaterPageFragment): List<String> {
        val shown = page.mTheaterViewModel.getListLiveData(DramaHelper.djxCategoryGroups[page.mkeyStr]!!).value!!.listview
        assertEquals(shown.size, page.adapter!!.itemCount)
        return shown.map { it.title }
    }

    @Test
    fun tabsListTheServerDramasOfEachCategory() {
        host.launch()
        val theater = theater()
        assertEquals(DramaHelper.djxCategoryGroups.size, theater.tabLayout.tabCount)
        assertEquals(theater.tabLayout.tabCount, theater.viewPager.adapter!!.itemCount)
        // The app opens on 新剧: only the server's new dramas.
        assertEquals(listOf("深夜来电", "凤归朝堂", "错嫁良缘"), titles(page(theater)))
        host.tap("都市")
        assertEquals(2, theater.viewPager.currentItem)
        assertEquals(listOf("归来的城主", "都市神医"), titles(page(theater)))
        assertTrue(host.texts().contains("都市神医"))
        theater.viewPager.currentItem = 3
        host.settle()
        assertEquals(3, theater.tabLayout.selectedTabPosition)
        assertEquals(listOf("深夜来电", "迷雾小镇"), titles(page(theater)))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        host.launch()
        val theater = theater()
        host.tap(DramaHelper.defaultCategory)
        val page = page(theater)
        assertEquals(8, titles(page).size)
        assertEquals(1, page.pageIndex)
        val list = host.views().filterIsInstance<RecyclerView>().first { it.isShown && it.adapter === page.adapter }
        list.scrollBy(0, 100_000)
        host.settle()
        assertEquals(2, page.pageIndex)
        assertFalse(page.isLoading)
        assertEquals(8, titles(page).size)
    }

    @Test
    fun topBarOpensSearch() {
        host.launch()
        host.tap("fmTop")
        assertTrue(host.top is SearchActivity)
    }

    @Test
    fun marqueeShowsTheDefaultListsTitlesOnceTheUserIsIn() {
        host.launch()
        val shown = host.views(theater().marqueeView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.isNotEmpty())
        host.tap(DramaHelper.defaultCategory)
        assertEquals(titles(page(theater())).take(10), shown)
    }

    @Test
    fun welfareButtonSwitchesToTheWelfareTab() {
        host.launch()
        host.tap("tvToWelfare")
        val main = host.top as MainActivity
        assertFalse(main.mWelfareFragment.isHidden)
        assertTrue(main.mTheaterFragment.isHidden)
    }

    @Test
    fun continueBarShowsTheWatchedDramaResumesItAndCloses() {
        host.launch()
        host.tap("凤归朝堂")
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
        // Plays episode 3 from the episode sheet.
        host.tap("lin_ji")
        host.click(host.views(ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text?.toString() == "3" })
        host.top.onBackPressed()
        host.settle()
        val bar = theater().binding!!.bottomLayout.bottomLayout
        assertEquals(View.VISIBLE, bar.visibility)
        val texts = host.views(bar).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("凤归朝堂", "上次观看到第3集")))

        host.click(bar.findViewById(R.id.tv_resume))
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("凤归朝堂 第3集"))
        host.top.onBackPressed()
        host.settle()
        host.click(bar.findViewById(R.id.img_close))
        assertEquals(View.GONE, bar.visibility)
    }
}
