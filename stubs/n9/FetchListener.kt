// Stand-in for Fetch2's FetchListener (com.tonyodev.fetch2, JitPack only), reduced to the update download's events.
package n9

import java.io.File

interface FetchListener {
    fun onProgress(url: String, downloaded: Long, total: Long)

    fun onCompleted(url: String, file: File)

    fun onError(url: String, error: Throwable)
}
