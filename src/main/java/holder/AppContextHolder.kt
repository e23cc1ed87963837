package holder

import android.app.Application
import android.content.Context
import android.app.Activity
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.drama.AppHelper
import app.drama.OaidHolder
import com.sh.jgdj.R
import manager.AppManager

/** The application context and the app-wide helpers reached through it. */
object AppContextHolder {
    lateinit var application: Application

    private val dramaHelper by lazy { DramaReportHelper() }

    fun getAppContext(): Context = application.applicationContext

    fun getContext(): Context = getAppContext()

    fun getAppHelper(): AppHelper = AppHelper.instance

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The holder itself, as the runner of main-thread tasks. */
    fun getInstance(): AppContextHolder = this

    fun getTaskRunner(): AppContextHolder = this

    fun execute(task: Runnable) {
        mainHandler.post(task)
    }

    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    fun oaidHelper(): OaidHolder = OaidHolder.instance

    fun dramaHelper(): DramaReportHelper = dramaHelper

    fun getTopActivity(): Activity? = AppManager.topActivityRef?.get()

    /** The main screen; until one is set, the newest open FragmentActivity. */
    var mainActivity: FragmentActivity? = null
        get() = field ?: AppManager.get().activityStack?.lastOrNull { it is FragmentActivity } as FragmentActivity?

    /** Background work that runs for good (the welfare 1 s loops) and the award sound. */
    class GlobalHandler {
        val mediaPlayer: Lazy<MediaPlayer> = lazy { MediaPlayer.create(getAppContext(), R.raw.mixkit_clinking_coins_1993) }

        fun post(runnable: Runnable) {
            val thread = Thread(runnable, "global-handler")
            thread.isDaemon = true
            thread.start()
        }
    }

    private val handler by lazy { GlobalHandler() }

    fun getGlobalHandler(): GlobalHandler = handler

    fun closeQuietly(closeable: java.io.Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    fun newStringBuilder(prefix: String): StringBuilder = StringBuilder(prefix)

    /** The handler of the main thread. */
    fun uiRunner(): Handler = mainHandler

    /** Whether the active network can reach the internet. */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** A builder that starts with [path], to append file names to. */
    fun pathBuilder(path: String?): StringBuilder = StringBuilder(path ?: "")
}
