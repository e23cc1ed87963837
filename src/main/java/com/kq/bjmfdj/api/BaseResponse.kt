package com.kq.bjmfdj.api

/**
 * Envelope of every server answer: code 1 is success, msg explains a failure, data is the payload.
 */
class BaseResponse<T> {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null
}
