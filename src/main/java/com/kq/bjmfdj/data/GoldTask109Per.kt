package com.kq.bjmfdj.data

/** One step of task 109: the watch count it needs and its status. */
class GoldTask109Per {
    var status: Int = 0
    var times: Int = 0
}
