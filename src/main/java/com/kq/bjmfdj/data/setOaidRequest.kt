package com.kq.bjmfdj.data

/**
 * Request JSON that reports the device's OAID with the install code.
 */
@Suppress("ClassName")
class setOaidRequest(
    val oaid: String,
    val code: String,
)
