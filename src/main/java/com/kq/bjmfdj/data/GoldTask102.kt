package com.kq.bjmfdj.data

/** Short-video task: steps done (schedule) out of its reward steps. */
class GoldTask102 {
    var schedule: Int = 0
    var award: List<GoldTask102Per>? = null
}
