/*
 * Robolectric tests of the Welfare tab's header and daily rows. Each test clears
 * AppStore.userInfo, builds a fresh AppHost, opens the tab and works through the
 * FragmentWelfareBinding reached via Controllers.welfare(). Results are checked twice: on screen,
 * and in the server's record of the user behind the current token. Some tests edit that record
 * directly, then pull it into the app with AppStore.refreshAll or by leaving and reselecting the
 * tab.
 */
package welfare

import android.view.View
import android.widget.TextView
import app.common.Controllers
import app.network.TokenStore
import app.reward.AppStore
import com.kq.bjmfdj.databinding.FragmentWelfareBinding
import com.kq.bjmfdj.ui.income.InComeActivity
import com.kq.bjmfdj.ui.income.detail.InComeDetailActivity
import com.kq.bjmfdj.ui.popCard.PopCardFragment
import com.sh.jgdj.R
import host.FloatManager
import dialog.TaskDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phone.AppHost
import server.StandInServer
import java.time.LocalTime

/** The Welfare tab's header, income pages, meal subsidy, turn-card button, bonus-time bar and top cash card. */
@RunWith(RobolectricTestRunner::class)
class WelfareHeaderTest {
    /**
     * Built in startHost and not at construction, because AppStore.userInfo must be cleared first.
     */
    private lateinit var host: AppHost

    /**
     * Read again on every access, and it fails if the fragment or its binding does not exist at
     * that moment.
     */
    private val binding: FragmentWelfareBinding get() = Controllers.welfare().fragment!!.welfareBinding!!

    @Before
    fun startHost() {
        // AppStore is shared across tests, so a previous test's user is cleared before the new
        // host starts.
        AppStore.userInfo.value = null
        host = AppHost()
    }

    @After
    fun stop() = host.stop()

    /**
     * getValue throws if the server has no user for the current token.
     */
    private fun serverUser(): StandInServer.User = host.server.tokens.getValue(TokenStore.get())

    /**
     * Looks the view up in whichever activity is on top when it is called.
     */
    private fun text(id: Int): String = host.top.findViewById<TextView>(id).text.toString()

    private fun back() {
        host.top.onBackPressed()
        host.settle()
    }

    @Test
    fun headerLogOutEndsLoggedOutAsTheSettingsLogOutDoes() {
        host.openWelfareTab()
        host.click(binding.btnLogout)
        host.tap("Me")
        // After the header's log-out, the Me tab offers "点击登录", and the red-packet float switches
        // to its logged-out label.
        assertNotNull(host.find("点击登录"))
        assertEquals("登录赚钱", FloatManager.instance.redPacketFloat.floatView!!.findViewById<TextView>(R.id.tvFloat).text)
    }

    @Test
    fun headerWithdrawsTheCashListsTheMoneyLogAndUnbindsAlipay() {
        host.openWelfareTab()
        assertEquals(listOf("现金收益", "提现", "金币收益"), listOf(binding.tvXj, binding.tvTixian, binding.tvSy).map { it.text.toString() })
        // The check-in row earns 0.01 in cash, which gives the withdrawal something to take out.
        host.click(binding.welfareDaily.conQd)
        host.settleUntil { binding.tvXjNumber.text.toString() == "0.01" }

        host.click(binding.tvTixian)
        assertTrue(host.top is InComeActivity)
        host.settleUntil { text(R.id.tvMoney) == "0.01" }
        host.tap("tvCashOut")
        host.settleUntil { text(R.id.tvResult).isNotEmpty() }
        // The result names an order number starting with CO.
        assertTrue(text(R.id.tvResult), text(R.id.tvResult).startsWith("提现已提交，订单号 CO"))
        assertEquals(0L, serverUser().gold)
        // The withdrawal empties both gold and money on the server.
        assertEquals(0.0, serverUser().money, 0.0)
        back()

        host.click(binding.tvSy)
        assertTrue(host.top is InComeDetailActivity)
        host.settleUntil { host.texts().size >= 2 }
        // The money log lists the withdrawal before the check-in earning.
        assertEquals(listOf("-0.01元", "+0.01元"), host.texts())
        back()

        host.click(binding.txtZfb)
        host.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已解绑支付宝", ShadowToast.getTextOfLatestToast())
        // Unbinding takes effect on the server as well as in the toast.
        assertFalse(serverUser().alipayBound)
    }

    @Test
    fun mealOfThisHourIsClaimedOnceAndTheNextMealIsNotClaimableYet() {
        host.openWelfareTab()
        // This user's meals: the first one's window is now (and the next hour), the others come later.
        val hour = LocalTime.now().hour
        // The first window runs from this hour to two hours on, and the next three each follow for
        // one hour. At 9 o'clock that gives 9–11, 11–12, 12–13 and 13–14, all with status 0.
        serverUser().tasks.getValue(104)["award"] = listOf(hour to hour + 2, hour + 2 to hour + 3, hour + 3 to hour + 4, hour + 4 to hour + 5)
            .map { (start, end) -> mutableMapOf<String, Any?>("start" to start, "end" to end, "status" to 0) }
        // Pulls the edited tasks into the app.
        AppStore.refreshAll(null)
        val row = binding.welfareDaily
        host.settleUntil { row.tvFdGet.text.toString() == "去领取" }
        assertEquals("+60", row.tvFdPrice.text.toString())

        host.click(row.tvFdGet)
        // Exactly one meal popup must be attached to the top activity.
        val popup = (host.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<PopCardFragment>().single()
        val button = popup.requireView().findViewById<TextView>(R.id.tvCardBnt)
        assertEquals("领取早饭补贴", button.text.toString())
        val gold = serverUser().gold
        host.click(button)
        // Waits for both the row and the popup to update; the popup then counts down to the lunch
        // meal.
        host.settleUntil { row.tvFdGet.text.toString() == "已领取" && button.text.endsWith("后领取午饭补贴") }
        assertEquals("已领取", row.tvFdGet.text.toString())
        assertTrue(button.text.toString(), button.text.endsWith("后领取午饭补贴"))
        assertEquals(gold + 60, serverUser().gold)

        // A second click before lunch's window must not pay again, as the unchanged gold after a
        // second shows.
        host.click(button)
        host.settle(1000)
        assertEquals(gold + 60, serverUser().gold)
        @Suppress("UNCHECKED_CAST")
        val meals = serverUser().tasks.getValue(104)["award"] as List<Map<String, Any?>>
        // Only the first meal is marked 3; the rest stay at 0.
        assertEquals(listOf(3, 0, 0, 0), meals.map { it["status"] })
    }

    @Test
    fun turnCardButtonTurnsTheNextCardWithoutTheNewUserDialogAgain() {
        host.openWelfareTab()
        val newUserDialogShown = { ShadowDialog.getShownDialogs().any { it is TaskDialog && it.isShowing } }
        // Dismisses the dialogs shown on opening, so the later check sees only dialogs that the
        // card tap brings up.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        host.click(binding.welfareDaily.tvFkGet)
        host.settleUntil { binding.tvSyNumber.text.toString() == "10" }
        // One card turned moves task 103's schedule to 1.
        assertEquals(1, serverUser().tasks.getValue(103)["schedule"])
        val cards = binding.welfareDaily.cyDailyFk
        // The fourth card in the row shows the 10 coins just won.
        assertEquals("10", cards.getChildAt(3).findViewById<TextView>(R.id.tvCoin).text.toString())
        host.settle(1000)
        // Waits a second so any late dialog would have shown.
        assertFalse(newUserDialogShown())
    }

    @Test
    fun topCashCardFollowsTheAdConfigAndReselectingTheTabRefreshesTheRowsAndTheBonusBarCountsDown() {
        // The pair is the top card's cash amount and its time range.
        host.server.welfareCash = "0.58" to "20:00-22:00"
        host.openWelfareTab()
        val top = binding.welfareTop
        assertEquals(View.VISIBLE, top.conNewTop.visibility)
        assertEquals("0.58", top.tvNewPrice.text.toString())

        serverUser().tasks.getValue(100)["status"] = 1
        serverUser().goldRatio = 10
        // The expiry is in Unix seconds, one hour from now.
        serverUser().goldRatioExpire = System.currentTimeMillis() / 1000 + 3600
        host.tap("llTheater")
        // Leaving and reselecting the tab refreshes the rows from the edited server record.
        host.tap("llContinue")
        val bar = binding.welfareAdditionTop
        host.settleUntil { bar.conAdditionTop.visibility == View.VISIBLE }
        // Task 100's status 1 shows the check-in row as done for today.
        assertEquals("明日再来", binding.welfareDaily.tvQdGet.text.toString())
        val first = bar.tvAdditionTime.text.toString()
        // Waits for one tick so the test proves the time counts down.
        host.settleUntil { bar.tvAdditionTime.text.toString() != first }
        assertNotEquals(first, bar.tvAdditionTime.text.toString())
        // With the expiry an hour ahead and a few seconds gone, the remaining time begins 00:59:.
        assertTrue(bar.tvAdditionTime.text.toString(), bar.tvAdditionTime.text.startsWith("金币加成卡生效中，剩余时间为00:59:"))
    }
}
