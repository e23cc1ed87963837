package com.kq.bjmfdj.data

/**
 * One cash-out amount the user can pick.
 */
class UserGetMoneyPer {
    var id: Int = 0
    var money: Double = 0.0
}
