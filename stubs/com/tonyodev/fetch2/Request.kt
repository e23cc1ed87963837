// Stand-in for the Fetch2 download library's download request (com.tonyodev.fetch2.Request).
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras
import n9.EnqueueAction
import n9.NetworkType

class Request(val url: String, val file: String) {
    var groupId: Int = 0
    val headers: MutableMap<String, String> = LinkedHashMap()
    var networkType: NetworkType = NetworkType.ALL
    var priority: Int = 0
    /**
     * Fetch2 defaults this to UPDATE_ACCORDINGLY; this stub starts at REPLACE_EXISTING.
     */
    var enqueueAction: EnqueueAction = EnqueueAction.REPLACE_EXISTING
    var identifier: Long = 0L
    var downloadOnEnqueue: Boolean = true
    var extras: Extras = Extras(emptyMap())
    var autoRetryMaxAttempts: Int = 0
}
