package com.kq.bjmfdj.data

/**
 * One recommended short play, named by its drama id.
 */
class RecommendBean {
    var shortplay_id: Long = 0
}
