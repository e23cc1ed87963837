package welfare

import android.provider.CalendarContract.Events
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.common.Controllers
import app.network.TokenStore
import app.reward.AppStore
import com.kq.bjmfdj.databinding.FragmentWelfareBinding
import com.kq.bjmfdj.ui.popCard.PopCardFragment
import com.sh.jgdj.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phone.AppHost
import prefs.SpStore
import host.FloatManager
import server.StandInServer
import utils.CalendarConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Launches the app and opens the Welfare tab once the user and the sign-in row have come from the server. */
internal fun AppHost.openWelfareTab() {
    launch()
    // settleUntil gives up silently after its 40 default steps, so a user that never arrives
    // surfaces later as a failed lookup or assert.
    settleUntil { AppStore.userInfo.value != null }
    tap("Welfare")
    // Any text in the sign-in price marks the daily rows as bound from the server's answer, not
    // just the tab as shown.
    settleUntil { Controllers.welfare().fragment?.welfareBinding?.welfareDaily?.tvQdPrice?.text?.isNotEmpty() == true }
}

/** The reward ad that just opened plays for [ms]; then the user closes it. */
internal fun AppHost.watchRewardAdAndClose(ms: Long) {
    val ad = ShadowDialog.getLatestDialog()
    assertTrue(ad.isShowing)
    // How long the ad plays decides the outcome in the tests below: 6000 ms ends with a claim,
    // while 2000 ms claims nothing.
    settle(ms)
    // The close button is found by its text anywhere in the dialog's view tree, because views
    // walks every descendant, root included.
    views(ad.window!!.decorView).first { (it as? TextView)?.text?.toString() == "关闭" }.performClick()
    settle(500)
    assertFalse(ad.isShowing)
}

/** The Welfare tab run from the start, its tasks held by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WelfareTest {
    private lateinit var host: AppHost

    /**
     * The getter runs on every access, so it follows whichever Welfare fragment is current, and it
     * fails if the tab is not open.
     */
    private val binding: FragmentWelfareBinding get() = Controllers.welfare().fragment!!.welfareBinding!!

    @Before
    fun openWelfareTab() {
        // AppStore outlives each AppHost in one test process, so a user left from the previous
        // test would let the wait for a user pass at once.
        AppStore.userInfo.value = null
        host = AppHost()
        host.openWelfareTab()
    }

    @After
    fun stop() = host.stop()

    /**
     * getValue throws if the app's stored token is unknown to this server.
     */
    private fun serverUser(): StandInServer.User = host.server.tokens.getValue(TokenStore.get())

    @Test
    fun countdownRewardRunsOnTheBoxFloatUntilClaimableAndItsClaimRestartsIt() {
        val text = FloatManager.instance.treasureBoxFloat.floatView!!.findViewById<TextView>(R.id.tvFloat)
        host.settleUntil { text.text.toString() == "立即领取" }
        assertEquals("立即领取", text.text.toString())

        // The app counts the wait on the real clock (java.time), as Date() reads it; the phone's clock drifts from it.
        val lastClaim = Date(Date().time - 594_000)
        // Locale.US keeps the digits ASCII, and the time is written in the JVM's default time
        // zone.
        serverUser().tasks.getValue(105)["last_time"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(lastClaim)
        AppStore.refreshAll(null)
        host.settleUntil { text.text.endsWith("后开启") }
        assertTrue(text.text.toString(), Regex("0:0[1-6]后开启").matches(text.text))
        // Each step is about 140 ms of real time (two 20 ms sleeps in settle(200) plus 100 ms), so
        // the default 40 steps (about 5.6 s) could stop before the 6 s wait ends, while 100 steps
        // give about 14 s.
        host.settleUntil(100) { text.text.toString() == "立即领取" }
        assertEquals("立即领取", text.text.toString())

        // The phone's clock runs ahead of the server's: let the interval pass there too. Then a tap on the box
        // plays the reward ad; watched to its end and closed, the app claims the ad gold of task 105.
        serverUser().tasks.getValue(105)["last_time"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - 600_000))
        val gold = serverUser().gold
        // Resetting lets the later count and the latest toast come only from this claim.
        ShadowToast.reset()
        host.click(text)
        host.watchRewardAdAndClose(6000)
        // The toast alone is not enough: the countdown must also have restarted before its text is
        // checked.
        host.settleUntil { ShadowToast.shownToastCount() > 0 && text.text.endsWith("后开启") }
        assertEquals("恭喜获得40金币", ShadowToast.getTextOfLatestToast())
        assertEquals(gold + 40, serverUser().gold)
        // The regex accepts 10:00 down to 9:50, because seconds of settling pass between the claim
        // and the read.
        assertTrue(text.text.toString(), Regex("(10:00|9:5\\d)后开启").matches(text.text))
    }

    @Test
    fun rewardAdClosedBeforeItsEndClaimsNothing() {
        val text = FloatManager.instance.treasureBoxFloat.floatView!!.findViewById<TextView>(R.id.tvFloat)
        host.settleUntil { text.text.toString() == "立即领取" }
        val gold = serverUser().gold
        ShadowToast.reset()
        host.click(text)
        host.watchRewardAdAndClose(2000)
        // A second more of settling gives any late claim time to appear before the three checks
        // that nothing changed.
        host.settle(1000)
        assertEquals(gold, serverUser().gold)
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals("立即领取", text.text.toString())
    }

    @Test
    fun signInCalendarsAdAwardPlaysTheRewardAdThenClaimsTheAwardAndShowsItClaimed() {
        // Not yet shown today.
        SpStore.get("").sp.edit().remove("OpenSignInTime").commit()
        // 86,400,000 ms is 24 hours, which moves the install into yesterday, because the calendar
        // is not shown on the install day.
        SpStore.get("").putString("InstallTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000)))
        host.tap("llTheater")
        host.tap("llContinue")
        // single fails the test if no CalendarDialog, or more than one, is showing.
        val calendar = ShadowDialog.getShownDialogs().filterIsInstance<dialog.CalendarDialog>().single { it.isShowing }
        val adAward = calendar.findViewById<TextView>(R.id.tvAdAward)
        assertEquals("看视频再领100金币", adAward.text.toString())
        val gold = serverUser().gold
        ShadowToast.reset()
        host.click(adAward)
        host.watchRewardAdAndClose(6000)
        host.settleUntil { adAward.text.toString() == "已领取" }
        assertEquals("已领取", adAward.text.toString())
        assertEquals("恭喜你获得100金币", ShadowToast.getTextOfLatestToast())
        assertEquals(gold + 100, serverUser().gold)
    }

    @Test
    fun mealPopupShowsTheFeedAdInItsAdAreaAndItsCloseHidesIt() {
        host.click(binding.welfareDaily.tvFdGet)
        host.settle(1000)
        // The popup may be added to the activity or nested in a fragment, so both levels are
        // searched, and single requires exactly one.
        val popup = (host.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PopCardFragment>().single()
        val area = popup.requireView().findViewById<ViewGroup>(R.id.flAD)
        assertTrue(area.isShown)
        // The feed ad counts as shown when a visible label with that text sits inside the ad area.
        assertTrue(host.views(area).any { it.isShown && (it as? TextView)?.text?.toString() == "广告" })
        host.click(host.views(area).first { (it as? TextView)?.text?.toString() == "关闭" })
        assertEquals(View.GONE, area.visibility)
    }

    @Test
    fun signInCalendarShowsOnceADayButNotOnTheInstallDay() {
        // A lambda, so each call reads the dialogs shown at that moment.
        val calendarShown = { ShadowDialog.getShownDialogs().any { it is dialog.CalendarDialog && it.isShowing } }
        SpStore.get("").sp.edit().remove("OpenSignInTime").commit()
        // Opening the tab with no sign-in time recorded has not shown the calendar by itself.
        assertFalse(calendarShown())
        val yesterday = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - 86_400_000))
        SpStore.get("").putString("InstallTime", yesterday)
        host.tap("llTheater")
        host.tap("llContinue")
        assertTrue(calendarShown())
        // After a dismissal, the second visit on the same day must show nothing.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        host.tap("llTheater")
        host.tap("llContinue")
        assertFalse(calendarShown())
    }

    @Test
    fun tasksAndBalancesComeFromTheServer() {
        val daily = binding.welfareDaily
        // These are a new user's values as the server first serves them: a sign-in worth 100, 0 of
        // 5 videos and a balance of 0.
        assertEquals("+100", daily.tvQdPrice.text.toString())
        assertEquals("立即签到", daily.tvQdGet.text.toString())
        assertEquals("立即翻卡", daily.tvFkGet.text.toString())
        assertTrue(daily.tvXspTag.text.toString(), daily.tvXspTag.text.endsWith("（0/5）"))
        assertEquals("0", binding.tvSyNumber.text.toString())
    }

    @Test
    fun signInClaimsOnceADay() {
        host.click(binding.welfareDaily.conQd)
        host.settleUntil { binding.tvSyNumber.text.toString() == "100" }
        assertEquals("明日再来", binding.welfareDaily.tvQdGet.text.toString())
        assertEquals("100", binding.tvSyNumber.text.toString())

        // Both a second tap and a direct completeTask(100) must leave the balance at the single
        // claim's 100.
        binding.welfareDaily.conQd.performClick()
        AppStore.completeTask(100, null, null)
        host.settle(1000)
        assertEquals("100", binding.tvSyNumber.text.toString())
    }

    @Test
    fun turningACardClaimsItsTierAndShowsItsCoins() {
        val cards = binding.welfareDaily.cyDailyFk
        // The fourth card, index 3.
        host.click(cards.getChildAt(3))
        host.settleUntil { binding.tvSyNumber.text.toString() == "10" }
        val texts = (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.tvCoin).text.toString() }
        // Only the turned card shows its coins, and the others keep the placeholder.
        assertEquals(listOf("?", "?", "?", "10"), texts)
        assertEquals("10", binding.tvSyNumber.text.toString())
    }

    @Test
    fun mealPopupShowsTheFourMealsAndItsReminderSwitchAddsAndDeletesTheDailyEvents() {
        host.click(binding.welfareDaily.tvFdGet)
        host.settle(1000)
        val popup = host.top.let { it as androidx.fragment.app.FragmentActivity }
            .supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<PopCardFragment>().single()
        val list = popup.requireView().findViewById<ViewGroup>(R.id.cyCardList)
        assertEquals(4, list.childCount)

        // Without these permissions, the switch would have no calendar it could write to.
        shadowOf(host.app).grantPermissions(*CalendarConfig.PERMISSIONS)
        val switch = popup.requireView().findViewById<CompoundButton>(R.id.switchRemind)
        switch.performClick()
        host.settle(500)
        assertTrue(switch.isChecked)
        assertEquals(listOf("07:00", "11:00", "17:00", "21:00"), reminderTimes())
        switch.performClick()
        host.settle(500)
        // reminderTimes reads every events row without filtering on the deleted column, so an
        // empty list means the rows were removed, not merely flagged.
        assertEquals(emptyList<String>(), reminderTimes())
    }

    /**
     * The cursor is closed by use; generateSequence stops at the first null, which comes once
     * moveToNext is false, and rows come sorted by start and formatted in the default time zone.
     */
    private fun reminderTimes(): List<String> =
        host.app.contentResolver.query(Events.CONTENT_URI, arrayOf(Events.DTSTART), null, null, Events.DTSTART)!!.use { c ->
            generateSequence { if (c.moveToNext()) SimpleDateFormat("HH:mm", Locale.US).format(Date(c.getLong(0))) else null }.toList()
        }

    @Test
    fun bonusCardIsBoughtWithTheCashBalanceAndARefusalShowsTheServersMessage() {
        val addition = binding.welfareAddition
        // Each purchase opens the confirm dialog and confirms it, settling half a second in
        // between so the dialog is shown.
        val buy = {
            addition.tvLianGetSecond.performClick()
            host.settle(500)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        }
        assertEquals(View.VISIBLE, addition.tvLianGetSecond.visibility)
        buy()
        host.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The refusal toast shows the server's message text unchanged.
        assertEquals("cash balance too low", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, addition.tvLianGetSecond.visibility)

        // Gold set only on the server reaches the tab after refreshAll, which the wait on the
        // balance text confirms.
        serverUser().gold = 10000
        AppStore.refreshAll(null)
        host.settleUntil { binding.tvSyNumber.text.toString() == "10000" }
        buy()
        // The balance falling from 10000 to 0 and the buy button hiding together mark the purchase
        // as done.
        host.settleUntil { binding.tvSyNumber.text.toString() == "0" && addition.tvLianGetSecond.visibility == View.GONE }

        val bar = binding.welfareAdditionTop
        assertEquals(View.VISIBLE, bar.conAdditionTop.visibility)
        assertTrue(bar.tvAdditionTime.text.toString(), bar.tvAdditionTime.text.startsWith("金币加成卡生效中"))
        assertEquals("0", binding.tvSyNumber.text.toString())
        assertEquals(View.GONE, addition.tvLianGetSecond.visibility)
    }
}
