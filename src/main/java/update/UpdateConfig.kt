/*
 * Holds the settings and shared state of one update flow. UpdateManager reads hostUrl, isDebug and
 * checking when it checks. Its download needs fetchClient, which prepare builds from fetch once
 * downloadPath exists. fetchListener records the finished file in downloadedFile, and
 * UpdateManager.start reads that to skip a second download.
 */
package update

import android.util.Log
import callback.UpdateResultHandler
import n9.FetchClient
import n9.FetchListener
import java.io.File

class UpdateConfig {
    var hostUrl: String = ""
    var isDebug: Boolean = false
    var fetch: n9.FetchConfiguration? = null
    var downloadPath: String = ""
    var timer: ResetTimer? = null
    var fetchClient: FetchClient? = null
    var resultHandler: UpdateResultHandler? = null

    /**
     * Set by checkUpdate and cleared by ResetTimer; volatile so each thread reads the latest
     * write.
     */
    @Volatile
    var checking = false

    /** The downloaded package, once a download has completed. */
    var downloadedFile: File? = null

    val fetchListener: FetchListener = object : FetchListener {
        override fun onProgress(url: String, downloaded: Long, total: Long) {
            // Logs once per download, when the byte count reaches a known total.
            if (isDebug && total > 0 && downloaded == total) Log.d("UpdateManager", "downloaded $downloaded bytes")
        }

        override fun onCompleted(url: String, file: File) {
            downloadedFile = file
            Log.i("UpdateManager", "update downloaded to $file")
        }

        override fun onError(url: String, error: Throwable) {
            Log.w("UpdateManager", "update download failed: $url", error)
        }
    }

    /** Creates the download folder and the download client. */
    fun prepare() {
        File(downloadPath).mkdirs()
        // Without fetch no client is made, and UpdateManager.download then returns without
        // enqueuing.
        val configuration = fetch ?: return
        if (fetchClient == null) fetchClient = FetchClient(configuration)
    }
}
