package com.kq.bjmfdj.data

/** One step of a stepped task, with its claim status. */
class GoldTask102Per {
    var status: Int = 0
}
