package com.kq.bjmfdj.data

/** The four cards of the turn-card task, one per digit of the coin prize. */
class CardTask {
    var units: Card? = null
    var tens: Card? = null
    var hundreds: Card? = null
    var thousands: Card? = null

    class Card {
        var coin: Int = 0
        var status: Int = 0
        var is_ad: Boolean = false
    }
}
