/*
 * Robolectric tests that launch MainActivity through AppHost and its local server and drive it as
 * a user would. They cover tab taps with their fragments, icons and colours, the red-packet and
 * treasure-box floats, the no-network page, the update download at start, and EventBus messages.
 * The helpers find views inside the bottom bar linBottom and read the drawable resource id or text
 * colour that Robolectric's shadows report. tearDown stops the host after each test.
 */
package main

import android.content.Intent
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.network.TokenStore
import app.reward.AppViewModels
import app.reward.AppStore
import cb.EventBus
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.utils.MessageEvent
import com.sh.jgdj.R
import host.FloatManager
import login.LoginStateManager
import login.LoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phone.AppHost
import play.ServerStatusManager
import update.UpdateDefaults
import update.UpdateManager
import java.io.File

/** The main screen run from the start: tabs, floats, network page, update download and bus events. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh host.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    private fun main(): MainActivity = host.top as MainActivity

    private fun bar(id: Int): View = host.top.findViewById<View>(R.id.linBottom).findViewById(id)

    /**
     * createdFromResId is the resource id the shadow drawable was loaded from, so icons can be
     * compared by id.
     */
    private fun icon(id: Int): Int = shadowOf((bar(id) as ImageView).drawable).createdFromResId

    private fun textColor(id: Int): Int = (bar(id) as TextView).currentTextColor

    @Test
    fun tabsSwitchFragmentIconAndTextColourAndReuseTheirFragment() {
        host.launch()
        val main = main()
        val theater = main.mTheaterFragment
        val theaterView = theater.requireView()
        assertFalse(theater.isHidden)
        // The theater label starts in the colour that the later checks expect for a selected tab.
        assertEquals(0xFFE53935.toInt(), textColor(R.id.txtTheater))

        host.tap("llContinue")
        assertFalse(main.mWelfareFragment.isHidden)
        assertTrue(theater.isHidden)
        assertEquals(R.drawable.ic_welfare_black_24dp, icon(R.id.imgContinue))
        assertEquals(R.drawable.ic_theater_un_black_24dp, icon(R.id.imgTheater))
        assertEquals(0xFFE53935.toInt(), textColor(R.id.txtContinue))
        assertEquals(0xFF666666.toInt(), textColor(R.id.txtTheater))

        host.tap("llSetting")
        assertFalse(main.mMyFragment.isHidden)
        assertTrue(main.mWelfareFragment.isHidden)
        assertEquals(R.drawable.ic_my_24dp, icon(R.id.imgSetting))

        host.tap("llTheater")
        // assertSame shows that the fragment and its view are reused on return, not recreated.
        assertSame(theater, main.mTheaterFragment)
        assertSame(theaterView, theater.requireView())
        assertFalse(theater.isHidden)
        assertTrue(main.mMyFragment.isHidden)
        // The tab fragments stay in frame_layout and are hidden or shown, so after all the
        // switching the count is still five.
        assertEquals(5, main.supportFragmentManager.fragments.count { it.id == R.id.frame_layout })
    }

    @Test
    fun redPacketFloatsOverTheaterAndTheBoxOverWelfareAtTheRightEdge() {
        host.launch()
        val redPacket = FloatManager.instance.redPacketFloat.floatView!!
        val box = FloatManager.instance.treasureBoxFloat.floatView!!
        assertTrue(redPacket.isShown)
        assertFalse(box.isShown)
        // Masking keeps only the horizontal bits, so vertical gravity does not affect the check.
        assertEquals(Gravity.RIGHT, (redPacket.layoutParams as FrameLayout.LayoutParams).gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        host.tap("llContinue")
        assertTrue(box.isShown)
        assertFalse(redPacket.isShown)
        assertEquals(Gravity.RIGHT, (box.layoutParams as FrameLayout.LayoutParams).gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
    }

    @Test
    fun homeTabShowsTheDramaFeedWhoseTapOpensThePlayer() {
        host.launch()
        host.tap("Home")
        assertTrue(main().mTheaterFragment.isHidden)
        host.tap("凤归朝堂")
        assertTrue(host.top is GnDJPlayActivity)
        // The player's text starts with the title followed by 第; the episode number is not
        // checked.
        assertTrue(host.texts().any { it.startsWith("凤归朝堂 第") })
    }

    @Test
    fun redPacketFloatShowsTheLoginStateAndItsTapGoesToWelfare() {
        host.launch()
        val label = FloatManager.instance.redPacketFloat.floatView!!.findViewById<TextView>(R.id.tvFloat)
        // Waits for the launch login to finish before the label shows the logged-in text.
        host.settleUntil { label.text == "看剧赚钱" }
        assertEquals("看剧赚钱", label.text)
        host.tap("Me")
        // Logging out from Me changes the label at once, and tapping the label then opens welfare.
        host.tap("退出登录")
        assertEquals("登录赚钱", label.text)
        host.tap("登录赚钱")
        assertFalse(main().mWelfareFragment.isHidden)
    }

    private fun setConnected(connected: Boolean, broadcast: Boolean = true) {
        val manager = host.app.getSystemService(ConnectivityManager::class.java)
        // Disconnecting saves the current NetworkInfo in network so reconnecting can restore it;
        // setConnected(true) relies on an earlier setConnected(false).
        if (connected) shadowOf(manager).setActiveNetworkInfo(network) else { network = manager.activeNetworkInfo; shadowOf(manager).setActiveNetworkInfo(null) }
        // With broadcast false only the state changes, and the app hears nothing until it checks
        // for itself.
        if (broadcast) host.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        host.settle()
    }

    private var network: android.net.NetworkInfo? = null

    @Test
    fun losingTheNetworkShowsTheNoNetPageOverTheaterAndRegainingItHidesIt() {
        host.launch()
        val noNet = main().mTheaterFragment.binding.fmNoNet
        assertEquals(View.GONE, noNet.visibility)
        setConnected(false)
        assertEquals(View.VISIBLE, noNet.visibility)
        assertNotNull(host.find("btnRetry"))
        setConnected(true)
        assertEquals(View.GONE, noNet.visibility)
    }

    @Test
    fun noNetRetryReloadsOnlyOnceTheNetworkIsBack() {
        host.launch()
        val noNet = main().mTheaterFragment.binding.fmNoNet
        setConnected(false)
        // Retry while still offline keeps the no-net page visible.
        host.tap("btnRetry")
        assertEquals(View.VISIBLE, noNet.visibility)
        // No broadcast, so only Retry's own check can hide the page.
        setConnected(true, broadcast = false)
        host.tap("btnRetry")
        assertEquals(View.GONE, noNet.visibility)
    }

    @Test
    fun anUpdateTheServerOffersAtStartIsDownloadedToTheUpdateFolder() {
        // The local server offers versionCode 99, named "9.9".
        host.server.offeredUpdate = 99L to "9.9"
        UpdateDefaults.config.checking = false // a new process: no check of an earlier start in progress
        host.launch()
        val config = UpdateManager.getInstance().config!!
        // The message argument shows the actual path when the check fails.
        assertTrue(config.downloadPath, config.downloadPath.endsWith("APP/update"))
        // downloadedFile is set only once fetchListener reports the download complete.
        host.settleUntil { config.downloadedFile != null }
        // The name follows UpdateManager.download: "update_" + 99 + ".apk".
        val file = File(config.downloadPath, "update_99.apk")
        assertEquals(file, config.downloadedFile)
        assertTrue(file.length() > 0)
    }

    @Test
    fun refreshEventFetchesBalancesOnlyWhileLoggedIn() {
        AppStore.userInfo.value = null
        host.launch()
        host.settleUntil { AppStore.userInfo.value != null }
        val user = host.server.tokens.getValue(TokenStore.get())

        // After event 3 the login state is UserLogin, as asserted. Event 9 then fetches the
        // balance again.
        EventBus.getDefault().post(MessageEvent(3))
        host.settle()
        assertEquals(LoginType.UserLogin, LoginStateManager.instance.loginState)
        // Changes the gold on the server side so a new fetch shows up in userMoney.
        user.gold = 500L
        EventBus.getDefault().post(MessageEvent(9))
        host.settleUntil { AppStore.userMoney.value?.gold == 500L }
        assertEquals(500L, AppStore.userMoney.value?.gold)

        EventBus.getDefault().post(MessageEvent(4))
        host.settle()
        assertEquals(LoginType.DevLogin, LoginStateManager.instance.loginState)
        user.gold = 700L
        EventBus.getDefault().post(MessageEvent(9))
        // A fixed wait, because the value must stay unchanged: while logged out as DevLogin, event
        // 9 does not fetch, so gold remains 500.
        host.settle(2000)
        assertEquals(500L, AppStore.userMoney.value?.gold)
    }

    @Test
    fun aRequestTheServerCannotAnswerBringsEvent12ToTheMainScreen() {
        host.launch()
        val status = ServerStatusManager.instance.statusLiveData
        // Clearing the status lets settleUntil wait for a new value.
        status.value = null
        // With the server stopped, the request cannot be answered.
        host.server.stop()
        AppViewModels.postViewModel.fetchUserInfo("", host.top, false)
        host.settleUntil { status.value != null }
        assertEquals("EVENT_SERVER_ERROR", status.value)
    }
}
