// Stand-in for the Fetch2 download library's slice progress (com.tonyodev.fetch2core.DownloadBlockInfo).
package com.tonyodev.fetch2core

class DownloadBlockInfo {
    var downloadId: Int = 0
    var blockPosition: Int = 0
    var downloadedBytes: Long = 0L
    var startByte: Long = 0L
    var endByte: Long = 0L
}
