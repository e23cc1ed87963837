package com.kq.bjmfdj.data

/**
 * Result of a treasure-box draw: the goods won.
 */
class TreasureGameData {
    var goods_ids: List<Int>? = null
}
