package holder

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.drama.OaidHolder

/** The application context and the app-wide helpers reached through it. */
object AppContextHolder {
    lateinit var application: Application

    private val dramaHelper by lazy { DramaReportHelper() }

    fun getAppContext(): Context = application.applicationContext

    fun oaidHelper(): OaidHolder = OaidHolder.instance

    fun dramaHelper(): DramaReportHelper = dramaHelper

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    /** The handler of the main thread. */
    fun uiRunner(): Handler = uiHandler

    /** Whether the active network can reach the internet. */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** A builder that starts with [path], to append file names to. */
    fun pathBuilder(path: String?): StringBuilder = StringBuilder(path ?: "")
}
