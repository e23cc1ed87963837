package com.kq.bjmfdj.data

/**
 * The user's balances: coins and cash.
 */
class UserMoney {
    var gold: Long = 0
    var money: Double = 0.0
}
