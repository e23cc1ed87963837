package com.kq.bjmfdj.data

/** One meal time, from hour start to hour end, with its claim status. */
class GoldTask104Per {
    var start: Int = 0
    var end: Int = 0
    var status: Int = 0
}
