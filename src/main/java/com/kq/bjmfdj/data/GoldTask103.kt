package com.kq.bjmfdj.data

/**
 * Turn-card task: cards turned (schedule), the four cards, and the cooldown of
 * interval_duration hours after last_time ("yyyy-MM-dd HH:mm:ss").
 */
class GoldTask103 {
    var schedule: Int = 0
    var detail: CardTask? = null
    var last_time: String? = null
    var interval_duration: Int = 0
}
