package com.kq.bjmfdj.data

/**
 * Common part of every gold task: its id (100..116), display order and reward-ad slot.
 */
open class GoldBaseData {
    var base_id: Int = 0
    var sort: Int = 0
    var base_ad_id: String? = null
}
