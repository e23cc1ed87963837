package com.kq.bjmfdj.data

/**
 * Watch history entry sent to the server: drama and last episode seen.
 */
class PostDramaHistoryInfo {
    var id: Int = 0
    var index: Int = 0
}
