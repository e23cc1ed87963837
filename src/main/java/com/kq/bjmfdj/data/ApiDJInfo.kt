package com.kq.bjmfdj.data

/**
 * A drama as the server knows it: text, episode count, flags and the user's like.
 */
class ApiDJInfo {
    var id: Long = 0
    var title: String? = null
    var desc: String? = null
    var total: Int = 0
    var is_hot: Int = 0
    var is_new: Int = 0
    var is_like: Int = 0
    var like_num: Int = 0
}
