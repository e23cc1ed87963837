package com.kq.bjmfdj.data

/** Consecutive-watch task: text, one entry per day, and the task status. */
class GoldTask110 {
    var str: String = ""
    var schedule: List<GoldTask102Per>? = null
    var status: Int = 0
}
