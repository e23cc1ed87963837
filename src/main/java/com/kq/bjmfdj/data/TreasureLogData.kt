package com.kq.bjmfdj.data

/**
 * One page of the treasure log and the total count.
 */
class TreasureLogData {
    var count: Int = 0
    var list: List<Any?>? = null
}
