package com.kq.bjmfdj.data

/** Daily watch task: its reward steps. */
class GoldTask101 {
    var award: List<GoldTask101Per>? = null
}
