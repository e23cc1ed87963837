/*
 * Robolectric tests that start the app against AppHost's local server and check its first server
 * calls. They cover install registration on a fresh install, login by code when the install is
 * already recorded, an HTTP 503 turned into a toast, and building the user DAO. Each test builds
 * its own AppHost. stop shuts it down and clears the recode_install flag, so the next test starts
 * as a fresh install.
 */
package data

import app.gold.UserDaoHolder
import app.network.TokenStore
import app.reward.AppViewModels
import app.reward.AppStore
import com.sun.net.httpserver.HttpServer
import dao.UserDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import phone.AppHost
import play.ServerStatusManager
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/** The app's server calls from the start: install registration, login by code, the token they bring. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private var host: AppHost? = null

    @After
    fun stop() {
        // host is still null if a test failed before creating it.
        host?.stop()
        // commit rather than apply, so the flag is removed on disk before the next test reads it.
        v1.SharedPrefsStore.get("").preferences.edit().remove("recode_install").commit()
    }

    /** user/info answers only to a known token: code 1 when the server knows it. */
    private fun serverKnows(token: String): Boolean {
        // Sends the token under TokenStore.HEADER. A body containing "code":1 means the server
        // accepted it.
        val connection = URL(host!!.server.baseUrl + "user/info").openConnection() as HttpURLConnection
        connection.setRequestProperty(TokenStore.HEADER, token)
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }.contains("\"code\":1")
    }

    @Test
    fun installRegistrationSendsTheDeviceStoresTheTokenAndLaterCallsCarryIt() {
        // Clearing userInfo first lets settleUntil wait for the value that this launch brings.
        AppStore.userInfo.value = null
        host = AppHost()
        // init must come before get, since get reads the context that init stores.
        v1.SharedPrefsStore.init(host!!.app)
        // With no recode_install flag, the launch registers the install.
        v1.SharedPrefsStore.get("").preferences.edit().remove("recode_install").commit()
        host!!.launch()
        host!!.settleUntil { AppStore.userInfo.value != null }
        // getValue throws if the server recorded no user under this key, which fails the test.
        val device = host!!.server.users.getValue("5f3c1a9e7b2d4c60").device
        assertEquals(listOf("flyme", "mobile"), listOf(device["rom"], device["network"]))
        val token = TokenStore.get()
        assertTrue(token.isNotEmpty())
        assertTrue(serverKnows(token))
        assertNotNull(AppStore.userInfo.value)
        assertNotNull(AppStore.userMoney.value)
        val prefs = v1.SharedPrefsStore.get("").preferences
        // After registration the app has stored both the recorded flag and an install time.
        assertTrue(prefs.getBoolean("recode_install", false))
        assertTrue(prefs.getString("InstallTime", "")!!.isNotEmpty())
    }

    @Test
    fun installFlaggedAsRecordedLogsInByCode() {
        AppStore.userInfo.value = null
        host = AppHost()
        v1.SharedPrefsStore.init(host!!.app)
        // A true flag makes the launch skip registration and log in by code.
        v1.SharedPrefsStore.get("").preferences.edit().putBoolean("recode_install", true).commit()
        host!!.launch()
        host!!.settleUntil { AppStore.userInfo.value != null }
        val token = TokenStore.get()
        assertTrue(token.isNotEmpty())
        assertTrue(serverKnows(token))
        assertNotNull(AppStore.userInfo.value)
        // Checks serverKnows itself: an unknown token must not pass.
        assertEquals(false, serverKnows("not-a-token"))
    }

    @Test
    fun anHttpErrorOfTheServerIsToastedOnTheMainScreenThenCleared() {
        host = AppHost()
        host!!.launch()
        host!!.server.stop()
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0)
        failing.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        failing.start()
        try {
            ShadowToast.reset()
            AppViewModels.postViewModel.fetchUserInfo("", host!!.top, false)
            host!!.settleUntil { ShadowToast.shownToastCount() > 0 }
            // The extra settle gives the app time to clear the server status after the toast; code
            // 0 is checked next.
            host!!.settle(500)
            assertEquals("Service Unavailable（服务器错误）", ShadowToast.getTextOfLatestToast())
            assertEquals(0, ServerStatusManager.mServerStatusLiveData.value!!.code)
        } finally {
            // In finally, so the port is freed even when an assertion fails.
            failing.stop(0)
        }
    }

    @Test
    fun theUserDatabaseBuildsItsDao() {
        host = AppHost()
        host!!.launch()
        val holder = UserDaoHolder(host!!.top as androidx.fragment.app.FragmentActivity)
        // Reading daoLazy.value forces the lazy build of the DAO.
        assertTrue(holder.daoLazy.value is UserDao)
    }
}
