// Stand-in for the Fetch2 download library's stored download (com.tonyodev.fetch2.database.DownloadInfo).
package com.tonyodev.fetch2.database

import com.tonyodev.fetch2.Download
import java.io.Serializable

class DownloadInfo : Download, Serializable {
    override var id: Int = 0

    /** The download's file path. */
    var d: String = ""

    val a: Int get() = id
}
