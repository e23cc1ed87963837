package com.kq.bjmfdj.data

/** Countdown reward task: next claim interval_duration seconds after last_time. */
class GoldTask105 {
    var interval_duration: Int = 0
    var last_time: String = ""
}
