// Stand-in for Fetch2's single-download runnable (com.tonyodev.fetch2, JitPack only; R8 package p9).
package p9

import com.tonyodev.fetch2.database.DownloadInfo
import s9.ProgressReporter
import java.io.File

class DownloadRunnable(val download: DownloadInfo, val downloader: n9.HttpUrlConnectionDownloader, val tempDirectory: String) : Runnable {
    private var progressReporter: ProgressReporter? = null

    fun setProgressReporter(reporter: ProgressReporter) {
        progressReporter = reporter
    }

    /** Downloads the URL into the file, reporting the bytes so far; errors go to the listener. */
    override fun run() {
        val target = File(download.file)
        target.parentFile?.mkdirs()
        val temp = File(tempDirectory, download.id.toString() + ".tmp")
        temp.parentFile?.mkdirs()
        try {
            downloader.download(download.url, temp, target) { downloaded, _ ->
                progressReporter?.reportProgress(download, downloaded)
            }
            progressReporter?.listener?.onCompleted(download)
        } catch (e: Exception) {
            progressReporter?.listener?.onError(download, e)
        }
    }
}
