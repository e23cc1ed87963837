package com.kq.bjmfdj.data

/**
 * One reward tier of a task; is_ad says whether it is claimed by watching a reward ad.
 */
class Award {
    var award: Int = 0
    var is_ad: Int = 0

    fun is_ad(): Boolean = is_ad == 1
}
