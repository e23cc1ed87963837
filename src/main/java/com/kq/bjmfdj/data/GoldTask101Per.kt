package com.kq.bjmfdj.data

/** One step of task 101; status 4 when claimed. */
class GoldTask101Per {
    var status: Int = 0
}
