package com.kq.bjmfdj.data

/** Sign-in task state: status 1 once signed today. */
class GoldTask100 {
    var status: Int = 0
}
