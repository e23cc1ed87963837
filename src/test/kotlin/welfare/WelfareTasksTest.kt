/*
 * Robolectric tests that drive the Welfare tab's daily and new-user rows against the user record
 * host.server keeps for the current token. Before each test, AppStore.userInfo is cleared, a new
 * AppHost is built and the Welfare tab is opened. Each test clicks rows, waits with settleUntil,
 * and asserts both the row labels and the task maps on the server. serverTask returns a task's
 * mutable map, so a test can change it before acting. steps pulls the status of each entry in one
 * of its list-valued keys.
 */
package welfare

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.Controllers
import app.network.TokenStore
import app.reward.AppStore
import com.kq.bjmfdj.databinding.FragmentWelfareBinding
import com.kq.bjmfdj.ui.welfare.DailyBiAdapter
import com.kq.bjmfdj.ui.welfare.average.AverageTaskActivity
import com.sh.jgdj.R
import dialog.CalendarDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phone.AppHost
import server.StandInServer
import utils.CalendarConfig

/** The Welfare tab's task rows 101 and 109-116, run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WelfareTasksTest {
    private lateinit var host: AppHost

    private val binding: FragmentWelfareBinding get() = Controllers.welfare().fragment!!.welfareBinding!!

    @Before
    fun openWelfareTab() {
        AppStore.userInfo.value = null
        // A new host per test, built only after the shared user info is cleared.
        host = AppHost()
        host.openWelfareTab()
    }

    @After
    fun stop() = host.stop()

    /**
     * getValue throws if the token has no user or the user has no task with that id.
     */
    private fun serverTask(baseId: Int): MutableMap<String, Any?> = host.server.tokens.getValue(TokenStore.get()).tasks.getValue(baseId)

    @Suppress("UNCHECKED_CAST")
    private fun steps(baseId: Int, key: String): List<Any?> = (serverTask(baseId)[key] as List<Map<String, Any?>>).map { it["status"] }

    @Test
    fun turningTheReminderOnSubscribesTheReminderTaskAndItsRowShowsItDone() {
        val daily = binding.welfareDaily
        host.settleUntil { daily.tvYyGet.text.toString() == "去预约" }
        // Calendar permissions are granted first, so turning the reminder on can go through
        // without a permission prompt.
        shadowOf(host.app).grantPermissions(*CalendarConfig.PERMISSIONS)
        host.click(daily.conYy)
        // The newest calendar dialog that is still showing.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<CalendarDialog>().last { it.isShowing }
        dialog.getReminderSwitch()!!.performClick()
        host.settleUntil { daily.tvYyGet.text.toString() == "已预约" }
        // Task 112's status 2 is what the row shows as booked.
        assertEquals(2, serverTask(112)["status"])
        assertEquals("已预约", daily.tvYyGet.text.toString())
    }

    @Test
    fun averageStreakWatchLuckyAndNineRowsClaimThroughTheServerUntilDone() {
        val daily = binding.welfareDaily
        // The average row opens the pool's page; its button divides (joins) and checks today in.
        host.settleUntil { daily.tvAvGet.text.toString() == "立即参与" }
        host.click(daily.conAverage)
        host.settleUntil { (host.top as? AverageTaskActivity)?.findViewById<TextView>(R.id.tvAverageTaskGet)?.text?.toString() == "立即参与" }
        host.tap("tvAverageTaskGet")
        // The page's button changes to "明日再来" once the user has joined and checked in.
        host.settleUntil { host.find("tvAverageTaskGet").let { it is TextView && it.text.toString() == "明日再来" } }
        assertEquals(3, serverTask(114)["status"])
        host.top.onBackPressed()
        // Back on the tab, the row reflects the join.
        host.settleUntil { daily.tvAvGet.text.toString() == "去看看" }
        assertEquals("去看看", daily.tvAvGet.text.toString())

        // Five episodes watched (the player reports each view): the watch steps 1, 3 and 5 open.
        serverTask(109)["times"] = 5
        // Each click claims the next open step, so iteration n waits for schedule entry n to
        // become 1, giving [1, 1, 1] after three.
        repeat(3) { step ->
            host.click(binding.welfareNew.tvWatchGet)
            host.settleUntil { steps(109, "schedule")[step] == 1 }
        }
        host.settleUntil { binding.welfareNew.tvWatchGet.text.toString() == "明日再来" }
        assertEquals(listOf(1, 1, 1), steps(109, "schedule"))

        // Having watched today opens the watch streak (110); today's visit opens the visit streak (111).
        host.settleUntil { daily.tvLianGet.text.toString() == "立即领取" }
        host.click(daily.conLianWatch)
        host.click(daily.conLianFan)
        host.settleUntil { daily.tvLianGet.text.toString() == "明日再来" && daily.tvLianFanGet.text.toString() == "明日再来" }
        // Both streak tasks reach status 3.
        assertEquals(listOf(3, 3), listOf(serverTask(110)["status"], serverTask(111)["status"]))

        // Five clicks bring residue_times down one each time, through 4, 3, 2, 1 and 0.
        repeat(5) { left ->
            host.click(daily.conLucky)
            host.settleUntil { serverTask(113)["residue_times"] == 4 - left }
        }
        host.settleUntil { daily.tvLuckyGet.text.toString() == "明日再来" }
        assertEquals("明日再来", daily.tvLuckyGet.text.toString())

        // Three clicks raise task 115's times to 1, 2 and 3, after which the row hides.
        repeat(3) { times ->
            host.click(daily.conNine)
            host.settleUntil { serverTask(115)["times"] == times + 1 }
        }
        host.settleUntil { !daily.conNine.isShown }
        assertEquals(3, serverTask(115)["times"])
        assertEquals(false, daily.conNine.isShown)
    }

    @Test
    fun averagePoolsWonShareIsClaimedOnlyThroughItsRewardAdWatchedToItsEnd() {
        // With the pool's status set to 5, the page offers "立即领取".
        serverTask(114)["status"] = 5
        host.click(binding.welfareDaily.conAverage)
        host.settleUntil { (host.top as? AverageTaskActivity)?.findViewById<TextView>(R.id.tvAverageTaskGet)?.text?.toString() == "立即领取" }
        // Opens the claim choice and picks watching a video.
        val watch = {
            host.tap("tvAverageTaskGet")
            host.tap("看视频领取")
        }
        watch()
        // An ad closed after 2000 ms pays nothing: the status stays 5.
        host.watchRewardAdAndClose(2000)
        host.settle(1000)
        assertEquals(5, serverTask(114)["status"])
        watch()
        // An ad watched for 6000 ms before closing claims the share and moves the status to 6.
        host.watchRewardAdAndClose(6000)
        host.settleUntil { host.find("tvAverageTaskGet").let { it is TextView && it.text.toString() == "明日再来" } }
        assertEquals(6, serverTask(114)["status"])
        assertEquals("明日再来", (host.find("tvAverageTaskGet") as TextView).text.toString())
    }

    @Test
    fun dailyCoinTiersOpenAsTheWatchTimeReachesThemAndClaimOnTheServer() {
        val tiers = binding.welfareDaily.cyDailyBi
        val adapter = tiers.adapter as DailyBiAdapter
        // The row holds nine tiers, and the last starts in state 3.
        host.settleUntil { adapter.items.size == 9 }
        assertEquals(3, adapter.items.last().state)
        // The first tier (30 s) opens by the time the next whole minute of watch time is reported.
        host.settle(61_000)
        host.settleUntil { adapter.items[0].state == 1 }
        // Claiming the opened first tier turns it to state 2 and sets its server step to 4, while
        // the last step stays 0.
        host.click(tiers.getChildAt(0))
        host.settleUntil { adapter.items[0].state == 2 }
        assertEquals(4, steps(101, "award")[0])
        assertEquals(0, steps(101, "award").last())
    }

    @Test
    fun newUserRowShowsTheTaskNameAndItsTapClaimsTheNextStep() {
        val newUser = binding.welfareNew
        host.settleUntil { newUser.tvXsjm.text.toString() == "新人专享" }
        // Dismisses the dialogs shown on opening, so the row's tap is not blocked.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        host.click(newUser.conXsjm)
        host.settleUntil { newUser.tvXsjmTag.text.endsWith("（2/3）") }
        assertEquals(listOf(4, 0, 0), steps(116, "award"))
        // Claiming a step advances the tag from the first of three to 2/3.
        assertEquals("新人任务（2/3）", newUser.tvXsjmTag.text.toString())
    }

    @Test
    fun dailyRowsStandInTheListWhenSortsTieAndWhenEveryRowIsDone() {
        val daily = binding.welfareDaily
        val rows = listOf(daily.conQd, daily.conDjBi, daily.conXsp, daily.conFk, daily.conFd, daily.conLianWatch,
            daily.conLianFan, daily.conYy, daily.conLucky, daily.conAverage, daily.conNine)
        // Reads the view id a row is laid out under.
        val anchor = { row: View -> (row.layoutParams as ConstraintLayout.LayoutParams).topToBottom }
        // The server gives the reminder and the lucky card one sort: both rows stand under the top or a divider.
        host.server.taskSorts.putAll(mapOf(112 to 13, 113 to 13))
        AppStore.refreshAll(null)
        // Waits until the refreshed task list carries the new sort.
        host.settleUntil { AppStore.goldTaskAll.value?.task_113?.sort == 13 }
        for (row in rows.filter { it.visibility == View.VISIBLE }) {
            // Each visible row must sit under tvTop or under a view that exists in this layout.
            assertTrue(row.toString(), anchor(row) == daily.tvTop.id || daily.root.findViewById<View>(anchor(row)) != null)
        }
        // Only those two are left, both done: the first stands under the top.
        host.server.taskSorts.clear()
        serverTask(112)["status"] = 2
        serverTask(113)["residue_times"] = 0
        // Leaves the user with only tasks 112 and 113, both done.
        host.server.tokens.getValue(TokenStore.get()).tasks.keys.retainAll(setOf(112, 113))
        AppStore.refreshAll(null)
        // The refresh is applied once task 100 is gone from the app's copy.
        host.settleUntil { AppStore.goldTaskAll.value?.task_100 == null }
        // The first remaining row moves up under tvTop, and the check-in row is hidden.
        assertEquals(daily.tvTop.id, anchor(daily.conYy))
        assertEquals(View.GONE, daily.conQd.visibility)
    }
}
