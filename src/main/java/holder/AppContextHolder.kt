package holder

import android.app.Application
import android.content.Context
import app.drama.AppHelper
import app.drama.OaidHolder

/** The application context and the app-wide helpers reached through it. */
object AppContextHolder {
    lateinit var application: Application

    private val dramaHelper by lazy { DramaReportHelper() }

    fun getAppContext(): Context = application.applicationContext

    fun getContext(): Context = getAppContext()

    fun getAppHelper(): AppHelper = AppHelper.instance

    fun oaidHelper(): OaidHolder = OaidHolder.instance

    fun dramaHelper(): DramaReportHelper = dramaHelper
}
