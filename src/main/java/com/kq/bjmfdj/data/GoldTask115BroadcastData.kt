package com.kq.bjmfdj.data

/** Winner broadcast lines of the treasure box. */
class GoldTask115BroadcastData {
    var list: List<String>? = null
}
