// Stand-in for Fetch2's downloader response (com.tonyodev.fetch2, JitPack only; R8 package w9).
package w9

import java.io.InputStream
import java.net.HttpURLConnection

class HttpResponse(val connection: HttpURLConnection) {
    val isSuccessful: Boolean get() = connection.responseCode in 200..299
    val byteStream: InputStream? get() = if (isSuccessful) connection.inputStream else null
}
