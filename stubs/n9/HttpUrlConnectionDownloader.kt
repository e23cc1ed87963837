// Stand-in for Fetch2's HttpUrlConnectionDownloader (com.tonyodev.fetch2, JitPack only; R8 package n9).
package n9

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The stub uses neither constructor argument. In Fetch2, the first carries connection preferences
 * such as timeouts, and the second picks sequential or parallel file downloading.
 */
class HttpUrlConnectionDownloader(val client: Any?, val fileDownloaderType: w9.c) {

    /** Downloads url to temp, then moves it to file; progress gets (downloaded, total or -1). */
    fun download(url: String, temp: File, file: File, progress: (Long, Long) -> Unit) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 20000
        connection.readTimeout = 20000
        try {
            if (connection.responseCode !in 200..299) {
                throw java.io.IOException("HTTP " + connection.responseCode + " for " + url)
            }
            val total = connection.contentLengthLong
            var downloaded = 0L
            connection.inputStream.use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        progress(downloaded, total)
                    }
                }
            }
            if (file.exists()) file.delete()
            if (!temp.renameTo(file)) {
                temp.copyTo(file, overwrite = true)
                temp.delete()
            }
        } finally {
            connection.disconnect()
        }
    }
}
