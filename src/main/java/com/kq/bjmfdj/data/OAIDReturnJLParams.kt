package com.kq.bjmfdj.data

/**
 * Attribution parameters the server returns for the device's OAID.
 */
class OAIDReturnJLParams {
    var ug_param1: String? = null
}
