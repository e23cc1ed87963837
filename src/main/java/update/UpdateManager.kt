/*
 * Asks a server for a newer app version on a background thread and downloads it through the
 * config's FetchClient. checkUpdate marks the config as checking and restarts its ResetTimer. It
 * then runs request off the main thread and posts the result to the main looper, where it becomes
 * latest and goes to resultHandler. start later downloads latest unless a finished file is already
 * recorded. onLogout cancels the timer and forgets latest. config must be set first; while it is
 * null, checkUpdate, download and start return at once.
 */
package update

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Asks hostUrl + "/update/check?package=..&versionCode=.." for a newer version. The answer is a JSON
 * object {"versionCode", "versionName", "downloadUrl"}; a versionCode above the app's is an update.
 */
class UpdateManager private constructor() {
    var config: UpdateConfig? = null
    /**
     * A weak reference, so holding it does not keep the activity from being collected.
     */
    var activity: WeakReference<Activity>? = null
    var latest: UpdateInfo? = null
        private set
    private val mainHandler = Handler(Looper.getMainLooper())

    fun checkUpdate(activity: Activity, manual: Boolean) {
        val config = config ?: return
        // A manual check runs even while another is in progress. An automatic one is skipped until
        // ResetTimer clears checking, two seconds after the last start.
        if (config.checking && !manual) return
        config.checking = true
        // Cancel then start restarts the two-second window from now rather than from an earlier
        // check.
        config.timer?.cancel()
        config.timer?.start()
        this.activity = WeakReference(activity)
        val packageName = activity.packageName
        val versionCode = activity.packageManager.getPackageInfo(packageName, 0).longVersionCode
        Thread {
            val info = try {
                request(config, packageName, versionCode)
            } catch (e: Exception) {
                if (config.isDebug) Log.w("UpdateManager", "update check failed", e)
                // Any failure, such as a network error or bad JSON, yields null, the same result
                // as no update.
                null
            }
            // Posting keeps the writes to latest and the handler call on the main thread.
            mainHandler.post {
                latest = info
                config.resultHandler?.invoke(info)
            }
        }.start()
    }

    private fun request(config: UpdateConfig, packageName: String, versionCode: Long): UpdateInfo? {
        val url = config.hostUrl.trimEnd('/') + "/update/check?package=" + URLEncoder.encode(packageName, "UTF-8") +
            "&versionCode=" + versionCode
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        try {
            // A non-2xx answer counts as no update, not as an error.
            if (connection.responseCode !in 200..299) return null
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val offered = json.optLong("versionCode", -1)
            val downloadUrl = json.optString("downloadUrl")
            // Example: the app is at 42. An offer of 42 gives null, while 43 with a downloadUrl
            // gives an UpdateInfo. A missing versionCode reads as -1, so it never counts.
            if (offered <= versionCode || downloadUrl.isEmpty()) return null
            return UpdateInfo(offered, json.optString("versionName"), downloadUrl)
        } finally {
            connection.disconnect()
        }
    }

    /** Downloads the offered package into the config's download folder. */
    fun download(info: UpdateInfo) {
        val config = config ?: return
        val client = config.fetchClient ?: return
        // Example: versionCode 99 is saved as update_99.apk inside downloadPath.
        client.enqueue(info.downloadUrl, File(config.downloadPath, "update_" + info.versionCode + ".apk"))
    }

    companion object {
        private val manager by lazy { UpdateManager() }

        @JvmStatic
        fun getInstance(): UpdateManager = manager

        /** Starts the download of the newest offered version, if one was found and is not downloaded. */
        @JvmStatic
        fun start() {
            val manager = getInstance()
            val info = manager.latest ?: return
            // downloadedFile is set only when a download completes, in UpdateConfig's
            // fetchListener.
            if (manager.config?.downloadedFile == null) manager.download(info)
        }

        /** Drops the offered version and stops the periodic check when the user leaves the update. */
        @JvmStatic
        fun onLogout() {
            val manager = getInstance()
            // Once the timer is cancelled its onFinish does not run, so checking is left as it is.
            manager.config?.timer?.cancel()
            manager.latest = null
        }
    }
}
