// Stand-in for Fetch2's download manager (com.tonyodev.fetch2, JitPack only; R8 package p9).
package p9

import android.content.Context
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import n9.FetchLogger
import r9.DownloadListener
import java.util.concurrent.ExecutorService

class DownloadManagerImpl(
    val context: Context,
    val namespace: String,
    val downloader: n9.HttpUrlConnectionDownloader,
    val tempDirectory: String,
    val mainListener: DownloadListener,
    val logger: Logger
) {
    class Logger(private val logger: FetchLogger) {
        fun debug(message: String) = logger.d(message)
        fun error(message: String, throwable: Throwable?) = logger.e(message, throwable)
    }

    class ListenerCoordinator(val mainListener: Any?)

    class DownloadQueue {
        val lock = Any()
        val downloaders: MutableMap<Int, DownloadRunnable?> = LinkedHashMap()
        val entries: MutableMap<Int, DownloadRunnable?> get() = downloaders
    }

    fun interface DownloadObserver {
        fun onDownloadEnded()
    }

    val lock = Any()
    val activeDownloaders: MutableMap<Int, DownloadRunnable?> = HashMap()
    val progressTracker: Any? = null
    val listenerCoordinator = ListenerCoordinator(mainListener)
    val downloadQueue = DownloadQueue()
    var downloadObserver = DownloadObserver { }

    fun createDownloader(download: Download): DownloadRunnable =
        DownloadRunnable(download as DownloadInfo, downloader, tempDirectory)

    fun removeDownload(download: Download) {
        synchronized(lock) {
            activeDownloaders.remove(download.id)
            synchronized(downloadQueue.lock) { downloadQueue.downloaders.remove(download.id) }
        }
    }

    // The queue processor's view (TaskRunnable 6): the same running and queued downloads.
    var executor: ExecutorService? = null
    var maxConcurrent = 1
    var activeCount = 0
    val runningDownloads: MutableMap<Int, DownloadRunnable?> get() = activeDownloaders
    val queue: DownloadQueue get() = downloadQueue
    @Volatile
    private var closed = false

    fun isRunning(): Boolean = !closed

    fun isQueued(id: Int): Boolean = synchronized(downloadQueue.lock) { downloadQueue.downloaders.containsKey(id) }

    /** Drops the ids that are no longer queued from the running count. */
    fun refresh() {
        synchronized(downloadQueue.lock) { activeDownloaders.keys.retainAll(downloadQueue.downloaders.keys) }
        activeCount = activeDownloaders.size
    }

    /**
     * This only sets the flag that isRunning reads. Fetch2's close also cancels the running
     * downloads and shuts its executor down, whereas here both maps and the executor stay
     * untouched.
     */
    fun close() {
        closed = true
    }
}
