package com.kq.bjmfdj.data

/** Consecutive-return task: two texts, one entry per day, and the task status. */
class GoldTask111 {
    var str: String = ""
    var str1: String = ""
    var schedule: List<GoldTask102Per>? = null
    var status: Int = 0
}
