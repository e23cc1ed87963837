// Stand-in for the Fetch2 download library's stored download (com.tonyodev.fetch2.database.DownloadInfo).
package com.tonyodev.fetch2.database

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Extras
import n9.EnqueueAction
import n9.NetworkType
import java.io.Serializable

class DownloadInfo : Download, Serializable {
    override var id: Int = 0
    var namespace: String = ""
    var url: String = ""
    var file: String = ""
    var group: Int = 0
    val headers: MutableMap<String, String> = LinkedHashMap()
    var networkType: NetworkType = NetworkType.ALL
    var priority: Int = 0
    var enqueueAction: EnqueueAction = EnqueueAction.REPLACE_EXISTING
    var identifier: Long = 0L
    var downloadOnEnqueue: Boolean = true
    var extras: Extras = Extras(emptyMap())
    var autoRetryMaxAttempts: Int = 0

    /** The download's file path. */
    var d: String = ""

    val a: Int get() = id
    /** The url, under the name the app's code reads. */
    var c: String = ""
    /** The network type the download may use. */
    var l: NetworkType = NetworkType.ALL
}
