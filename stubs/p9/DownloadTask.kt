// Stand-in for Fetch2's parallel file downloader state (com.tonyodev.fetch2, JitPack only; R8 package p9).
package p9

import com.tonyodev.fetch2.database.DownloadInfo
import d9.FetchUtils
import s9.ProgressReporter
import w9.HttpResponse
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

class DownloadTask(private val download: DownloadInfo, val tempDirectory: String, val logger: DownloadManagerImpl.Logger, output: RandomAccessFile?) {
    class Downloader {
        /**
         * This only opens the connection and sets its headers, with no timeouts and no connect
         * call. Fetch2's downloader connects here and reads the status code and headers before
         * returning.
         */
        fun execute(request: FetchUtils.RangeRequest, interruptMonitor: Any?): HttpResponse? {
            val connection = URL(request.url).openConnection() as HttpURLConnection
            for ((key, value) in request.headers) connection.setRequestProperty(key, value)
            val range = if (request.to > 0L) "bytes=${request.from}-${request.to}" else "bytes=${request.from}-"
            connection.setRequestProperty("Range", range)
            return HttpResponse(connection)
        }

        fun onResponseAccepted(request: FetchUtils.RangeRequest) {
        }

        fun disconnect(response: HttpResponse) {
            response.connection.disconnect()
        }
    }

    class OutputWriter(private val file: RandomAccessFile) {
        fun seekTo(position: Long) {
            file.seek(position)
        }

        fun write(length: Int, buffer: ByteArray) {
            file.write(buffer, 0, length)
        }
    }

    val downloader = Downloader()
    val interruptMonitor: Any? = null
    val lock = Any()
    val outputWriter: OutputWriter? = output?.let { OutputWriter(it) }

    @Volatile
    var interrupted = false

    @Volatile
    var terminated = false
    var unknownContentLength = false
    var downloadedBytes = 0L
    var progressReporter: ProgressReporter? = null
    var lastException: Exception? = null
    var finishedSlices = 0

    /** Percent done of the whole download, or -1 when the length is unknown. */
    val progressState: Int get() = -1

    fun currentDownload(): DownloadInfo = download

    fun onSliceFinished() {
        synchronized(lock) { finishedSlices++ }
    }
}
