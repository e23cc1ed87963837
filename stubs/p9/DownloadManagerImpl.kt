// Stand-in for Fetch2's download manager (com.tonyodev.fetch2.downloader.DownloadManagerImpl, minified p9).
package p9

import android.util.Log
import java.util.concurrent.ExecutorService

class DownloadManagerImpl(@JvmField val executor: ExecutorService?, @JvmField val maxConcurrent: Int) {
    @JvmField val lock = Any()
    @JvmField val runningDownloads = HashMap<Int, Any?>()
    @JvmField var activeCount = 0
    @JvmField val queue = DownloadQueue()
    @JvmField val logger = Logger()
    @Volatile private var closed = false

    fun isRunning(): Boolean = !closed

    fun isQueued(id: Int): Boolean = synchronized(queue.lock) { queue.entries.containsKey(id) }

    /** Drops the ids that are no longer queued from the running count. */
    fun refresh() {
        synchronized(queue.lock) {
            runningDownloads.keys.retainAll(queue.entries.keys)
        }
        activeCount = runningDownloads.size
    }

    fun close() {
        closed = true
    }

    class DownloadQueue {
        @JvmField val lock = Any()
        @JvmField val entries = LinkedHashMap<Int, Any?>()
    }

    class Logger {
        fun debug(message: String) {
            Log.d("DownloadManager", message)
        }
    }
}
