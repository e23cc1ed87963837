package com.kq.bjmfdj.data

/** New-user watch task: text, steps, and the watch count reached. */
class GoldTask109 {
    var str: String = ""
    var schedule: List<GoldTask109Per>? = null
    var times: Int = 0
}
