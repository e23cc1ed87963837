package com.kq.bjmfdj.data

/**
 * Like count of a drama after a like or unlike.
 */
class DJLikeCount {
    var like_num: Int = 0
}
