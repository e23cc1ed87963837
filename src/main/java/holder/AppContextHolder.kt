package holder

import android.app.Application
import android.content.Context
import app.drama.OaidHolder

/** The application context and the app-wide helpers reached through it. */
object AppContextHolder {
    lateinit var application: Application

    private val dramaHelper by lazy { DramaReportHelper() }

    fun getAppContext(): Context = application.applicationContext

    fun oaidHelper(): OaidHolder = OaidHolder.instance

    fun dramaHelper(): DramaReportHelper = dramaHelper

    fun getContext(): Context = getAppContext()

    fun closeQuietly(closeable: java.io.Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    fun newStringBuilder(prefix: String): StringBuilder = StringBuilder(prefix)
}
