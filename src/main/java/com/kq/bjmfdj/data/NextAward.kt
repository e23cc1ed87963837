package com.kq.bjmfdj.data

/**
 * Coins just granted (award) and the coins the next claim will give (next_award).
 */
class NextAward {
    var award: Int = 0
    var next_award: Int = 0
    var upgrade_award: Int = 0
}
