package com.kq.bjmfdj.data

/**
 * Ad/welfare switch sent by the server: welfare turns the welfare entry on, welfare_detail says
 * how much and when.
 */
class AdBean {
    var welfare: Boolean = false
    var welfare_detail: WelfareDetail? = null

    class WelfareDetail {
        var value: String? = null
        var time_bucket: String? = null
    }
}
