package com.kq.bjmfdj.data

/**
 * View log sent when a drama is opened.
 */
class PostViewDramaInfo {
    var id: Int = 0
}
