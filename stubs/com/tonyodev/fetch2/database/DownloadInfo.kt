// Stand-in for the Fetch2 download library's stored download (com.tonyodev.fetch2.database.DownloadInfo).
package com.tonyodev.fetch2.database

import com.tonyodev.fetch2.Download
import java.io.Serializable
import n9.NetworkType

class DownloadInfo : Download, Serializable {
    override var id: Int = 0
    /** The id under its minified name. */
    val a: Int get() = id
    /** The url. */
    var c: String = ""
    /** The network type the download may use. */
    var l: NetworkType = NetworkType.ALL
    var namespace: String = ""
}
