package com.kq.bjmfdj.data

/** Divide-the-pool task: status, daily steps, participants (in 10 000s) and the share won. */
class GoldTask114 {
    var status: Number? = null
    var schedule: List<GoldTask102Per>? = null
    var people_number: Int = 0
    var award: Int = 0
}
