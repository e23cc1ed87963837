// Stand-in for Fetch2's internal download listener (com.tonyodev.fetch2, JitPack only; R8 package r9).
package r9

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlockInfo

interface DownloadListener {
    fun onProgress(download: Download, downloadedBytes: Long)
    fun onBlockProgress(download: Download, block: DownloadBlockInfo, progress: Int)
    fun onCompleted(download: Download)
    fun onError(download: Download, throwable: Throwable)
}
