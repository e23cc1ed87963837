// Stand-in for Fetch2's request helpers (com.tonyodev.fetch2, JitPack only; R8 package d9).
package d9

import com.tonyodev.fetch2.database.DownloadInfo

object FetchUtils {
    class RangeRequest(val url: String, val headers: Map<String, String>, val from: Long, val to: Long, val segment: Int)

    /** A GET of the download's URL for bytes from..to (to 0 = to the end); segment numbers the slice. */
    fun createRangeRequest(download: DownloadInfo, from: Long, to: Long, method: String?, segment: Int, flags: Int): RangeRequest =
        RangeRequest(download.url, download.headers, from, to, segment)

    fun getSliceFilePath(id: Int, position: Int, tempDirectory: String): String =
        "$tempDirectory/$id.$position.txt"
}
