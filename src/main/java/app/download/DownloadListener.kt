package app.download

import com.tonyodev.fetch2.database.DownloadInfo

/** Told when a download changes, with the whole download list and the change's reason code. */
interface DownloadListener {
    fun onDownloadUpdated(download: DownloadInfo, downloads: List<*>, reason: Int)
}
