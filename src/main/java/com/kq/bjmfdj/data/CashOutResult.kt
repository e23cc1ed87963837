package com.kq.bjmfdj.data

/**
 * Answer to a cash-out request.
 */
class CashOutResult {
    var order_no: String? = null
}
