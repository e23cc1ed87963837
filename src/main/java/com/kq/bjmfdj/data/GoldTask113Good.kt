package com.kq.bjmfdj.data

/** Prize of a turntable upgrade. */
class GoldTask113Good {
    var award: Int = 0
}
