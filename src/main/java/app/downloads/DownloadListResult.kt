package app.downloads

import com.tonyodev.fetch2.Download

/** The downloads the download library holds, as one answer. */
class DownloadListResult(val downloads: List<Download>)
