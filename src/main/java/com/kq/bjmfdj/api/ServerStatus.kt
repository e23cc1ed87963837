package com.kq.bjmfdj.api

/**
 * Last server state seen by the app; a non-zero code is an error described by msg.
 */
class ServerStatus {
    var code: Int = 0
    var msg: String? = null

    override fun toString(): String = "ServerStatus(code=$code, msg=$msg)"
}
