package holder

import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import androidx.fragment.app.FragmentActivity
import manager.AppManager
import app.drama.OaidHolder

/** The application context and the app-wide helpers reached through it. */
object AppContextHolder {
    lateinit var application: Application

    private val dramaHelper by lazy { DramaReportHelper() }

    fun getAppContext(): Context = application.applicationContext

    fun oaidHelper(): OaidHolder = OaidHolder.instance

    fun dramaHelper(): DramaReportHelper = dramaHelper

    /** The main screen; until one is set, the newest open FragmentActivity. */
    var mainActivity: FragmentActivity? = null
        get() = field ?: AppManager.get().activityStack?.lastOrNull { it is FragmentActivity } as FragmentActivity?

    fun getInstance(): AppContextHolder = this

    /** Background work that runs for good (the welfare 1 s loops) and the award sound. */
    class GlobalHandler {
        val mediaPlayer: Lazy<MediaPlayer> = lazy { MediaPlayer() }

        fun post(runnable: Runnable) {
            val thread = Thread(runnable, "global-handler")
            thread.isDaemon = true
            thread.start()
        }
    }

    private val handler by lazy { GlobalHandler() }

    fun getGlobalHandler(): GlobalHandler = handler
}
