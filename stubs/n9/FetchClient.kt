// Stand-in for Fetch2's Fetch client (com.tonyodev.fetch2, JitPack only): g is its lock, b its worker.
package n9

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors

class FetchClient(val configuration: FetchConfiguration) {
    @JvmField
    val g = Any()

    @JvmField
    val b = Worker()

    private val listeners = LinkedHashSet<FetchListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var closed = false

    class Worker {
        private val executor = Executors.newSingleThreadExecutor()

        fun b(runnable: Runnable) {
            executor.execute(runnable)
        }

        fun shutdown() {
            executor.shutdown()
        }
    }

    /** Throws once the client is closed. */
    fun b() {
        // Fetch2's client throws a FetchException once closed; this stub throws
        // IllegalStateException instead.
        if (closed) throw IllegalStateException("Fetch " + configuration.namespace + " was closed")
    }

    fun addListener(listener: FetchListener) {
        synchronized(g) { listeners.add(listener) }
    }

    /** Downloads url to file on the worker; listeners hear about it on the main thread. */
    fun enqueue(url: String, file: File) {
        synchronized(g) {
            b()
            b.b(Runnable { run(url, file) })
        }
    }

    fun close() {
        synchronized(g) {
            closed = true
            b.shutdown()
        }
    }

    private fun run(url: String, file: File) {
        val logger = configuration.logger
        val target = configuration.storageResolver.createFile(file.absolutePath)
        val temp = configuration.storageResolver.tempFile(target.name + ".tmp")
        try {
            logger.d("download $url -> $target")
            configuration.downloader.download(url, temp, target) { downloaded, total ->
                notifyListeners { it.onProgress(url, downloaded, total) }
            }
            notifyListeners { it.onCompleted(url, target) }
        } catch (e: Exception) {
            logger.e("download failed: $url", e)
            notifyListeners { it.onError(url, e) }
        }
    }

    private fun notifyListeners(event: (FetchListener) -> Unit) {
        val current = synchronized(g) { ArrayList(listeners) }
        mainHandler.post { current.forEach(event) }
    }
}
