// Stand-in for Fetch2's progress reporter (com.tonyodev.fetch2, JitPack only; R8 package s9).
package s9

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlockInfo
import r9.DownloadListener

class ProgressReporter(val tracker: Any?, val listener: DownloadListener) {
    fun reportProgress(download: Download, downloadedBytes: Long) {
        listener.onProgress(download, downloadedBytes)
    }

    fun reportBlockProgress(download: Download, block: DownloadBlockInfo, progress: Int) {
        listener.onBlockProgress(download, block, progress)
    }
}
