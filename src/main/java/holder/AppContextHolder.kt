package holder

import android.app.Application
import android.content.Context
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.drama.AppHelper
import app.drama.OaidHolder
import manager.AppManager

/** The application context and the app-wide helpers reached through it. */
object AppContextHolder {
    lateinit var application: Application

    private val dramaHelper by lazy { DramaReportHelper() }

    fun getAppContext(): Context = application.applicationContext

    fun oaidHelper(): OaidHolder = OaidHolder.instance

    fun dramaHelper(): DramaReportHelper = dramaHelper

    /** Runs posted tasks on the main thread. */
    class MainPoster {
        private val handler = Handler(Looper.getMainLooper())

        fun post(task: Runnable) {
            handler.post(task)
        }
    }

    private val poster by lazy { MainPoster() }

    fun getInstance(): MainPoster = poster

    fun getTopActivity(): Activity? = AppManager.topActivityRef?.get()

    fun getAppHelper(): AppHelper = AppHelper.instance
}
