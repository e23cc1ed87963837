package com.kq.bjmfdj.data

/**
 * Login parameters for the drama SDK, handed over as the server sends them.
 */
class CsjLoginParams {
    var params: String? = null
}
