package com.kq.bjmfdj.data

/**
 * Watch time the server has counted for the user, in seconds.
 */
class Duration {
    var duration: Long = 0
}
