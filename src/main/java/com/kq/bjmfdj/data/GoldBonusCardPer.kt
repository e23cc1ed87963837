package com.kq.bjmfdj.data

/**
 * A gold bonus card on sale: price, original price, discount, stock and purchase limit.
 */
class GoldBonusCardPer {
    var id: Int = 0
    var name: String = ""
    var icon: String = ""
    var price: Double = 0.0
    var oprice: Double = 0.0
    var discount: String = ""
    var stock: Int = 0
    var limit: Int = 0
}
