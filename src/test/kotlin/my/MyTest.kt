/*
 * Robolectric tests that drive the app's My tab through AppHost: each test launches the app, taps
 * views by label or id name, settles the main looper and checks the top activity, the views on
 * screen and the app's shared singletons. The helper watch builds up state by opening titles from
 * the Theater list and backing out of the player, and confirm accepts whichever confirm dialog a
 * tap brought up. Login state, followed ids, the stored token and the float view live in
 * process-wide objects, so assertions read them directly rather than through the screen.
 */
package my

import android.view.KeyEvent
import android.widget.EditText
import app.network.TokenStore
import android.widget.TextView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import com.kq.bjmfdj.ui.login.LoginActivity
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.setting.SettingActivity
import com.kq.bjmfdj.ui.userInfo.UserInfoActivity
import com.sh.jgdj.R
import host.FloatManager
import login.LoginStateManager
import login.LoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import phone.AppHost
import util.AppUtils
import y6.DramaManager

/** The My tab, run from the main screen: header login/logout, watch history, followed dramas. */
@RunWith(RobolectricTestRunner::class)
class MyTest {
    /**
     * JUnit 4 makes a new instance of the class for each test, so each test gets its own AppHost.
     */
    private val host = AppHost()

    /**
     * Runs after every test, pass or fail, so the next test does not start with this host still
     * running.
     */
    @After
    fun stop() = host.stop()

    /** Opens each drama from the Theater list (following it when asked) and leaves the player. */
    private fun watch(vararg titles: String, follow: Boolean = false) {
        for (title in titles) {
            host.tap(title)
            // Asserting the player is on top right after the tap makes a wrong title fail here
            // instead of at a later, less clear step.
            assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
            // The tap target is the follow button's id name, not a label.
            if (follow) host.tap("btn_Favor")
            host.top.onBackPressed()
            // Settling after back lets the player finish and the list come back on top before the
            // next title is tapped.
            host.settle()
        }
    }

    /** The shown confirm dialog says [content]; its confirm button is tapped. */
    private fun confirm(content: String) {
        // Reads the most recently shown dialog only, so the caller must have triggered the dialog
        // before this runs.
        val views = host.views(ShadowDialog.getLatestDialog().window!!.decorView)
        // The text has to match exactly, not just contain the expected words.
        assertTrue(views.any { (it as? TextView)?.text?.toString() == content })
        // first throws if the dialog has no tvConfirm view, which fails the test.
        host.click(views.first { it.id == R.id.tvConfirm })
    }

    @Test
    fun headerLogsOutAndInThroughTheSignInAndOpensTheUserInfo() {
        host.launch()
        // Watching a drama first gives the account a history, so the empty history after logout
        // shows it was cleared.
        watch("深夜来电")
        host.tap("Me")
        host.tap("退出登录")
        assertNotNull(host.find("点击登录"))
        assertNull(host.find("退出登录"))
        assertEquals(LoginType.DevLogin, LoginStateManager.instance.loginState)
        // The drama SDK is signed out too: the account's watch history goes with it.
        var history: List<DJXDrama>? = null
        // There is no settle before the check below, so it passes only if onSuccess runs before
        // getDramaHistory returns; if onError runs, history stays null and the equality fails.
        DJXSdk.service().getDramaHistory(1, 20, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>) { history = data }
            override fun onError(error: DJXError) {}
        })
        assertEquals(emptyList<DJXDrama>(), history)

        host.tap("点击登录")
        assertEquals(LoginActivity::class.java, host.top.javaClass)
        host.tap("一键登录")
        // Without the agreement ticked, the one-tap sign-in must leave the login screen on top.
        assertEquals("no sign-in before the agreement", LoginActivity::class.java, host.top.javaClass)
        host.tap("我已阅读并同意用户协议和隐私政策")
        host.tap("一键登录")
        // Settling lets the sign-in finish and the login screen close before the main screen is
        // checked.
        host.settle()

        assertEquals(MainActivity::class.java, host.top.javaClass)
        assertNull(host.find("点击登录"))
        assertEquals(LoginType.UserLogin, LoginStateManager.instance.loginState)
        // single demands exactly one text of the form ID plus a positive number with no leading
        // zero: "ID:42" matches, while "ID:0" and "ID:007" do not.
        val id = host.texts().single { it.matches(Regex("ID:[1-9][0-9]*")) }
        assertNotNull(host.find("退出登录"))
        host.tap(id)
        assertEquals(UserInfoActivity::class.java, host.top.javaClass)
    }

    @Test
    fun settingsSendFeedbackCancelTheAccountAndLogOut() {
        host.launch()
        // The server's user record is looked up by the current token right after launch; getValue
        // throws if the token is not registered. The test keeps this object and later reads the
        // feedback stored on it.
        val user = host.server.tokens.getValue(TokenStore.get())
        host.tap("Me")
        // Clicks the settings icon inside the My fragment's view; the cast means it only works
        // while MainActivity is on top, and it is used again after the account is cancelled.
        val settings = { host.click((host.top as MainActivity).mMyFragment.requireView().findViewById(R.id.imgSetting)) }
        settings()
        assertEquals(SettingActivity::class.java, host.top.javaClass)
        host.tap("意见反馈")
        (host.find("etFeedback") as EditText).setText("第3集没有声音")
        host.tap("提交")
        // The thank-you dialog appears only once the submission has gone through, so the wait ends
        // when a dialog is showing.
        host.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The server has stored exactly one feedback entry, with the text that was typed.
        assertEquals(listOf("第3集没有声音"), user.feedback)
        confirm("感谢您的反馈，我们会尽快处理")

        host.top.onBackPressed()
        host.settle()
        host.tap("注销账号")
        host.tap("确认注销")
        confirm("注销后账号的金币和记录都将清除，且无法恢复")
        // Cancelling the account clears the stored token.
        assertEquals("", TokenStore.get())
        assertEquals(MainActivity::class.java, host.top.javaClass)
        assertNotNull(host.find("点击登录"))
        // The red-packet float's label follows the signed-out state; floatView must already exist
        // or !! throws.
        assertEquals("登录赚钱", FloatManager.instance.redPacketFloat.floatView!!.findViewById<TextView>(R.id.tvFloat).text)

        settings()
        host.tap("退出登录")
        assertEquals(MainActivity::class.java, host.top.javaClass)
        assertEquals(LoginType.DevLogin, LoginStateManager.instance.loginState)
        assertNotNull(host.find("点击登录"))
    }

    @Test
    fun historyListsTheWatchedDramaResumesItAndDeletesAll() {
        host.launch()
        watch("深夜来电")
        host.tap("Me")
        assertNotNull(host.find("短剧"))
        host.tap("深夜来电")
        assertEquals(GnDJPlayActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("深夜来电 第1集"))
        host.top.onBackPressed()
        host.settle()

        host.tap("清空")
        confirm("确认删除短剧所有的历史记录吗？")
        assertNull(host.find("深夜来电"))
        assertNull(host.find("清空"))
    }

    /** The app goes away and comes back: its activities close and its memory (the followed list) is gone; the server stays. */
    private fun restart() {
        // Finishing the top activity and settling closes the app's screens.
        host.top.finish()
        host.settle()
        // Clearing followedIds before relaunch means the followed list shown afterwards has to
        // come from the server.
        AppUtils.getInstance().followedIds.clear()
        host.launch()
    }

    @Test
    fun followedDramasAreListedAfterARestartAndEveryOneIsSelectedAndDeleted() {
        // Cleared before launch so follows left by earlier tests do not change the selected count
        // of 2 expected below.
        AppUtils.getInstance().followedIds.clear()
        host.launch()
        watch("深夜来电", "凤归朝堂", follow = true)
        restart()
        host.tap("Me")
        host.tap("追剧")
        // After the restart the list loads from the server, so the test waits until the second
        // title is there.
        host.settleUntil { "凤归朝堂" in followedTitles() }
        assertTrue(followedTitles().containsAll(listOf("深夜来电", "凤归朝堂")))

        host.tap("编辑")
        assertNotNull(host.find("已选中 0个"))
        host.tap("全选")
        assertNotNull(host.find("已选中 2个"))
        host.tap("删除")
        confirm("确认删除吗？")
        assertTrue(AppUtils.getInstance().followedIds.isEmpty())
        assertNull("edit mode is left", host.find("全选") ?: host.find("取消全选"))
        // followedTitles returns the text of every TextView on the page, so an empty result means
        // the page holds no text views at all, not just no titles.
        assertTrue(followedTitles().isEmpty())
    }

    /** The titles the 追剧 page shows. */
    private fun followedTitles(): List<String> =
        host.views(DramaManager.instance.dramaListFragment!!.requireView()).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun backOnTheMainScreenLeavesTheFollowedEditMode() {
        host.launch()
        watch("凤归朝堂", follow = true)
        host.tap("Me")
        host.tap("追剧")
        host.tap("编辑")
        assertNotNull(host.find("全选"))
        // A down and up pair sends the back key through the activity's key handling, which
        // onBackPressed alone would skip.
        host.top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        host.top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        host.settle()
        assertEquals(MainActivity::class.java, host.top.javaClass)
        // Edit mode ends while the main screen stays on top, and the 编辑 button shows again.
        assertNull(host.find("全选"))
        assertNotNull(host.find("编辑"))
    }
}
