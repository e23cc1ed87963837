package com.kq.bjmfdj.data

/** New-user task: text and its reward steps. */
class GoldTask116 {
    var str: String = ""
    var award: List<GoldTask102Per>? = null
}
