/*
 * Robolectric tests of the player screen, which is opened by launching the app and tapping a title
 * in the Theater list through AppHost. They check the drama info texts, the like and follow
 * toggles and their icons, the episode and description sheets, the speed dialog, what the server
 * records while a drama plays, the wait-time dialog shown on leaving, and the open-ad page.
 * Helpers collect the views of every showing dialog, click visible texts inside them and read the
 * resource id that an ImageView's drawable was built from. Results are read from app singletons
 * and from the server's user record, found by the current token.
 */
package player

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.drama.PlayerState
import app.network.TokenStore
import app.reward.AppStore
import com.bytedance.sdk.djx.DJXDramaDetailFragment
import com.bytedance.sdk.openadsdk.TTAdNative
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import com.kq.bjmfdj.gnsdk.GnOpenAdActivity
import com.kq.bjmfdj.ui.main.MainActivity
import com.sh.jgdj.R
import convert.MainStateProvider
import core.DramaRecordStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phone.AppHost
import prefs.EventLogger
import server.StandInServer
import speed.SpeedChooser
import util.AppUtils

/** The player, opened from the Theater list: drama info, like/follow, episode sheet, speed. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * JUnit 4 makes a new instance for each test, so each test gets a new AppHost.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun openDrama(title: String) {
        host.launch()
        host.tap(title)
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
    }

    /**
     * Only dialogs that are still showing count, so views of a dismissed sheet drop out of the
     * list.
     */
    private fun dialogViews(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { host.views(it.window!!.decorView) }

    /**
     * Requiring isShown skips hidden views with the same text; first throws if no visible view has
     * that text.
     */
    private fun tapInDialog(text: String) =
        host.click(dialogViews().first { it.isShown && (it as? TextView)?.text?.toString() == text })

    /**
     * createdFromResId is Robolectric's record of the resource the drawable was loaded from, which
     * the tests compare with R.mipmap ids.
     */
    private fun iconOf(id: Int) = shadowOf((host.top.findViewById<ImageView>(id)).drawable).createdFromResId

    @Test
    fun playerShowsTheDramaTogglesLikeAndFollowAndGoesBack() {
        openDrama("深夜来电")
        val texts = host.texts()
        assertTrue(texts.containsAll(listOf("深夜来电", "一通电话牵出旧案", "新剧", "深夜来电 第1集", "选集｜第1集 • 全40集（永久免费）")))
        // The like count is taken before the tap so the test can check it rises by exactly one.
        val likes = AppStore.djInfo.value!!.like_num

        host.tap("btn_like")
        assertEquals(1, AppStore.djInfo.value!!.is_like)
        assertEquals(likes + 1, AppStore.djInfo.value!!.like_num)
        assertEquals(R.mipmap.dj_fav, iconOf(R.id.btn_like))
        val id = PlayerState.instance.drama!!.id.toLong()
        val followed = AppUtils.getInstance().isFollowed(id)
        // Each tap flips the follow state, and xor states the expectation: if the drama starts
        // unfollowed, turn 1 expects followed and turn 2 expects unfollowed again. The icon has to
        // match the state after every tap.
        for (turn in 1..2) {
            host.tap("btn_Favor")
            assertEquals(followed xor (turn == 1), AppUtils.getInstance().isFollowed(id))
            assertEquals(if (AppUtils.getInstance().isFollowed(id)) R.mipmap.dj_save else R.mipmap.dj_un_save, iconOf(R.id.btn_Favor))
        }

        host.tap("iv_back")
        assertEquals(MainActivity::class.java, host.top.javaClass)
    }

    @Test
    fun episodeSheetListsTheEpisodesAndSwitchesTheWidget() {
        openDrama("凤归朝堂")
        host.tap("btn_Favor")
        host.tap("lin_ji")
        val sheet = ShadowDialog.getLatestDialog()
        val texts = dialogViews().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }
        // For the 72-episode drama the range tabs in the expected list step by 30, with the last
        // one cut short: 1-30, 31-60, 61-72.
        assertTrue(texts.containsAll(listOf("剧集简介", "选集", "1-30", "31-60", "61-72", "1", "6")))

        tapInDialog("5")
        // Choosing an episode closes the sheet and updates both the episode title and the episode
        // indicator.
        assertFalse(sheet.isShowing)
        assertTrue(host.texts().containsAll(listOf("凤归朝堂 第5集", "选集｜第5集 • 全72集（永久免费）")))
    }

    @Test
    fun episodeSheetLetsGoOnceClosedAndComesBackAfterARotation() {
        openDrama("凤归朝堂")
        host.tap("lin_ji")
        ShadowDialog.getLatestDialog().onBackPressed()
        host.settle()
        // The closed sheet no longer follows the follows.
        assertFalse(AppUtils.getInstance().followLive.hasObservers())
        host.tap("tv_des_open")
        assertTrue(dialogViews().any { it.isShown && (it as? TextView)?.text?.toString() == "庶女入宫步步为营" })
        // After the activity is recreated, a showing dialog must again contain the 选集 label.
        host.recreate()
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
        assertTrue(dialogViews().any { it.isShown && (it as? TextView)?.text?.toString() == "选集" })
    }

    @Test
    fun speedDialogSetsAndMarksTheChosenSpeedAndThePlayerPlaysAtIt() {
        openDrama("深夜来电")
        host.tap("倍速")
        tapInDialog("1.5X")
        assertEquals(1.5f, PlayerState.instance.speed)
        // 1.5X is at adapter position 2, and the dialog closes after a speed is chosen.
        assertEquals(2, SpeedChooser.speedAdapter!!.selectedPosition)
        assertFalse(SpeedChooser.speedDialog!!.isShowing)
        // The speed reaches the SDK's detail fragment as well as PlayerState.
        assertEquals(1.5f, (PlayerState.instance.fragment as DJXDramaDetailFragment).speed)
        assertTrue(host.texts().contains("深夜来电 第1集 1.5X"))
    }

    /**
     * getValue throws if the current token has no user on the server.
     */
    private fun serverUser(): StandInServer.User = host.server.tokens.getValue(TokenStore.get())

    @Test
    fun playingAnEpisodeReachesTheServersHistoryAndTheWatchTask() {
        openDrama("凤归朝堂")
        // The server records playback after the player opens, so the test waits for the id, then
        // checks it is the only viewed entry and that task 109's times counter is 1.
        host.settleUntil { 1004L in serverUser().viewed }
        assertEquals(listOf(1004L), serverUser().viewed.toList())
        assertEquals(1, serverUser().tasks.getValue(109)["times"])

        host.tap("lin_ji")
        tapInDialog("5")
        // Switching to episode 5 raises the counter to 2 once the server has received it.
        host.settleUntil { serverUser().tasks.getValue(109)["times"] == 2 }
        assertEquals(2, serverUser().tasks.getValue(109)["times"])
    }

    @Test
    fun followInTheEpisodeSheetFollowsOnTheServerAndChangesLabelAndIcon() {
        openDrama("凤归朝堂")
        val id = PlayerState.instance.drama!!.id.toLong()
        // Unfollowing first, if needed, makes the first click on the label a follow.
        if (AppUtils.getInstance().isFollowed(id)) host.tap("btn_Favor")
        host.tap("tv_des_open")
        val label = dialogViews().first { it.id == R.id.tvSave } as TextView
        host.click(label)
        // Following from the sheet reaches the server, so the test waits for it before checking
        // the label and the player's follow icon.
        host.settleUntil { id in serverUser().follows }
        assertTrue(id in serverUser().follows)
        assertEquals("已追", label.text.toString())
        assertEquals(R.mipmap.dj_save, iconOf(R.id.btn_Favor))

        host.click(label)
        // Unfollowing is checked only locally and on screen; the test does not wait for the server
        // here.
        assertFalse(AppUtils.getInstance().isFollowed(id))
        assertNotEquals("已追", label.text.toString())
        assertEquals(R.mipmap.dj_un_save, iconOf(R.id.btn_Favor))
    }

    /** Opens the drama from the Theater list, leaves the player and gives its id. */
    private fun watch(title: String): Int {
        host.tap(title)
        // The id is read while the player is still on top, before back closes it.
        val id = PlayerState.instance.drama!!.id
        host.top.onBackPressed()
        host.settle()
        assertEquals(MainActivity::class.java, host.top.javaClass)
        return id
    }

    @Test
    fun leavingMovesTheDramaToTheEndOfTheWatchedListAndOffersTheWaitTimeOnceADay() {
        // Not yet offered today, nor declined.
        EventLogger.get("").sp.edit().remove("WaitDialogTime").remove("CheckWaitDialog").commit()
        host.launch()
        val first = watch("深夜来电")
        val main = host.top as MainActivity
        assertTrue(main.waitDialog!!.isShowing)
        // Dismissing the dialog means that if it is shown again, isShowing would be true again.
        main.waitDialog!!.dismiss()
        val second = watch("凤归朝堂")
        watch("深夜来电")
        // The third leave happens on the same day, so the dialog must stay closed.
        assertFalse("offered once a day", main.waitDialog!!.isShowing)
        val watched = DramaRecordStore.instance.dramaList.map { it.id }
        // Watching first, second, then first again leaves the tail as [second, first], and first
        // appears only once: watching again moves the entry to the end instead of adding a copy.
        assertEquals(listOf(second, first), watched.takeLast(2))
        assertEquals(1, watched.count { it == first })
    }

    @Test
    fun theWaitTimeDialogToldNotToAskAgainIsNotOfferedAgain() {
        val prefs = EventLogger.get("").sp
        prefs.edit().remove("WaitDialogTime").remove("CheckWaitDialog").commit()
        host.launch()
        watch("深夜来电")
        val main = host.top as MainActivity
        assertTrue(main.waitDialog!!.isShowing)
        // Ticking 不再提示 and then closing stores the opt-out in the preferences.
        host.click(host.views(main.waitDialog!!.window!!.decorView).first { (it as? TextView)?.text?.toString() == "不再提示" })
        host.click(host.views(main.waitDialog!!.window!!.decorView).first { (it as? TextView)?.text?.toString() == "关闭" })
        // A day later.
        prefs.edit().putString("WaitDialogTime", "2000-01-01").commit()
        watch("凤归朝堂")
        assertFalse(main.waitDialog!!.isShowing)
    }

    @Test
    fun backFromTheBackgroundTheAdPageShowsTheAdAndItsSkipReturnsToTheScreenBeneath() {
        // A new process: the splash sets up the foreground tracking again.
        MainStateProvider.initTime = -1L
        host.launch()
        assertEquals(MainActivity::class.java, host.top.javaClass)
        // Coming back from the background opens the ad page on top of the main screen; skipping it
        // returns to that screen with its list still shown.
        host.backgroundAndBack()
        assertEquals(GnOpenAdActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("广告"))
        host.tap("跳过")
        assertEquals(MainActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("深夜来电"))
    }

    @Test
    fun openAdPageShowsTheNoAdAnswerAndMovesOn() {
        // fill set to false makes the ad SDK answer with no ad; the finally block restores it so
        // later tests get ads.
        TTAdNative.fill = false
        try {
            host.launch(Intent(host.app, GnOpenAdActivity::class.java))
            assertEquals(GnOpenAdActivity::class.java, host.top.javaClass)
            assertTrue(host.texts().contains("no ad"))
            // On a no-ad answer the page shows the message and finishes itself.
            assertTrue(host.top.isFinishing)
        } finally {
            TTAdNative.fill = true
        }
    }
}
