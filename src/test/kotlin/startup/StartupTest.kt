/*
 * Robolectric tests that launch the app through one AppHost per test and check which activity ends
 * on top, what gets stored, and what a deep link leaves in DeepLinkHolder. tearDown stops the host
 * after every test. DeepLinkHolder.instance, the SpStore preferences and GnApplication's statics
 * live across tests in the same process. For that reason, launchLink resets the holder before each
 * link, and launchWithTeenagerPassword removes its password in a finally block.
 */
package startup

import android.content.Intent
import android.net.Uri
import app.drama.ContentType
import cb.EventBus
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.splash.SplashActivity
import com.kq.bjmfdj.ui.teenager.TeenagerManagerActivity
import com.kq.bjmfdj.utils.MessageEvent
import com.sh.jgdj.R
import deeplink.DeepLinkHolder
import manager.AppManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import phone.AppHost
import prefs.SpStore

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own AppHost.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stop()

    @Test
    fun launcherShowsSplashThenMainScreenOnTheaterWithServerDramas() {
        host.launch()
        assertTrue(host.top is MainActivity)
        assertTrue(host.texts().contains("深夜来电"))
    }

    @Test
    fun firstLaunchStoresManifestChannelWithEveryGnRemoved() {
        // No launch happens in this test, so the channel must already be written when the
        // application is created. Mode 0 is MODE_PRIVATE.
        val stored = host.app.getSharedPreferences("channel_config", 0).getString("app_channel", null)
        assertEquals("10001", stored)
        assertEquals("10001", GnApplication.appChannel)
    }

    /**
     * Puts the shared holder back to fromScheme false, dramaId 0 and type DJ, so the assertions
     * only see what this link sets.
     */
    private fun launchLink(link: String): DeepLinkHolder {
        val holder = DeepLinkHolder.instance
        holder.fromScheme = false
        holder.dramaId = 0
        holder.contentType = ContentType.DJ
        host.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return holder
    }

    @Test
    fun deepLinkOfStoryTypeOpensThatStoryOnce() {
        // The query asks for type 2 and id 2001, and the trailing "&" must not stop the parse. The
        // expected result is ContentType.Story with dramaId 2001L.
        val link = launchLink("bjmfdjapp://deeplink.example?type=2&dramaid=2001&")
        assertFalse(link.fromScheme)
        assertEquals(ContentType.Story, link.contentType)
        assertEquals(2001L, link.dramaId)
        assertTrue(host.top is MainActivity)
        // The NovSdk log must hold exactly one entry, so the story was opened once and not twice.
        assertEquals(listOf("openNovel 2001"), ShadowLog.getLogsForTag("NovSdk").map { it.msg })
    }

    @Test
    fun deepLinkWhileTheAppRunsOpensItsDramaOnceOverItsOneMainScreen() {
        host.launch()
        // Kept so that, after going back from the player, the test can prove the link opened over
        // this same main screen and left it running.
        val main = host.top
        val link = launchLink("bjmfdjapp://deeplink.example?type=1&dramaid=1002")
        assertEquals(ContentType.DJ, link.contentType)
        assertEquals(1002L, link.dramaId)
        assertTrue(host.top is GnDJPlayActivity)
        assertTrue(host.texts().any { it.startsWith("深夜来电 第") })
        host.top.onBackPressed()
        host.settle()
        assertTrue(host.top === main)
        assertFalse(main.isFinishing)
    }

    @Test
    fun deepLinkOfUnknownTypeOrNoNumberIsIgnored() {
        // Three bad queries: an unknown type (3), a non-numeric type (x) and an id with a trailing
        // letter (15x). The query is passed as the assertion message so a failure names its case.
        for (query in listOf("type=3&dramaid=15", "type=x&dramaid=15", "type=1&dramaid=15x")) {
            val link = launchLink("bjmfdjapp://deeplink.example?$query")
            assertFalse(query, link.fromScheme)
            assertEquals(query, 0L, link.dramaId)
            assertTrue(query, host.top is MainActivity)
        }
    }

    @Test
    fun welfareEventSwitchesToWelfareTab() {
        host.launch()
        // Event code 8 is posted on the default bus. settle lets MainActivity handle it before the
        // welfare tab's text is looked for.
        EventBus.getDefault().post(MessageEvent(8))
        host.settle()
        assertTrue(host.texts().contains("见面领现金"))
    }

    @Test
    fun backTwiceLeavesTheApp() {
        host.launch()
        val main = host.top
        main.onBackPressed()
        // The first back only shows the exit toast and keeps the activity alive.
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // Once the timer has run out, one back only shows the toast again.
        host.settle(2500)
        // The old toast is cleared so the next assertion sees a toast raised by the next back, not
        // the earlier one.
        ShadowToast.reset()
        main.onBackPressed()
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // A second back inside the window finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun teenagerPasswordOpensTheManagerAndKeepsTheSplashWhichIgnoresBack() = launchWithTeenagerPassword {
        // The splash must still be in AppManager's stack, exactly once, under the teenager page.
        val splash = AppManager.get().activityStack!!.filterIsInstance<SplashActivity>().single()
        assertFalse(splash.isFinishing)
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
    }

    /** Launches with a stored teenager password, which opens the teenager page, then runs [then]; the password goes after. */
    private fun launchWithTeenagerPassword(then: () -> Unit) {
        val prefs = SpStore.get("").preferences
        // commit writes synchronously, so the password is in place before the launch reads it.
        prefs.edit().putString("teenagerPassword", "1234").commit()
        try {
            host.launch()
            assertTrue(host.top is TeenagerManagerActivity)
            then()
        } finally {
            // Removed even when an assertion fails, so later tests in this process do not start in
            // teenager mode.
            prefs.edit().remove("teenagerPassword").commit()
        }
    }

    @Test
    fun teenagerPageListsTheServersDramasAndATapOpensOne() = launchWithTeenagerPassword {
        // The list loads asynchronously, so the test waits until the title appears before tapping
        // it.
        host.settleUntil { host.find("凤归朝堂") != null }
        host.tap("凤归朝堂")
        assertTrue(host.top is GnDJPlayActivity)
        assertTrue(host.texts().any { it.startsWith("凤归朝堂 第") })
    }

    @Test
    fun quitIntentFinishesEveryOpenActivity() {
        host.launch()
        val main = host.top
        // A SplashActivity intent carrying key2 = 3 must finish the running main screen, set
        // GnApplication.state to 3 and open a new MainActivity.
        host.launch(Intent(host.app, SplashActivity::class.java).putExtra("key2", 3))
        assertTrue(main.isFinishing)
        assertEquals(3, GnApplication.state)
        assertTrue(host.top is MainActivity)
        assertFalse(host.top === main)
    }

    @Test
    fun agreementIsAskedUntilAcceptedThenTheDeviceOaidIsCachedAndReportedOnce() {
        val prefs = SpStore.get("").preferences
        // Clearing these three keys makes the launch behave as a first run: the agreement dialog
        // shows, and no OAID has been cached.
        prefs.edit().remove("preference_agreement_shown").remove("is_first_run").remove("device_register_oaid_refine").commit()
        host.launch(agree = false)
        val refused = host.top
        // In this dialog tvConfirm is the refusing button: the test expects it to finish the
        // activity.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvConfirm).performClick()
        assertTrue(refused.isFinishing)

        host.launch(agree = false)
        // On the second launch tvCancel accepts the agreement and lets startup continue.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvCancel).performClick()
        // is_first_run is written only later in startup, so the test waits for it before checking
        // the rest.
        host.settleUntil { prefs.getBoolean("is_first_run", false) }
        assertTrue(host.top is MainActivity)
        assertTrue(prefs.getBoolean("preference_agreement_shown", false))
        val oaid = prefs.getString("device_register_oaid_refine", "")!!
        assertTrue(oaid.isNotEmpty())
        // Exactly one server user carries an OAID, and it equals the cached one, so the device was
        // reported once.
        assertEquals(listOf(oaid), host.server.users.values.mapNotNull { it.oaid })
        assertTrue(prefs.getBoolean("is_first_run", false))
    }
}
