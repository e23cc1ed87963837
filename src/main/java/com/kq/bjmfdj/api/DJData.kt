package com.kq.bjmfdj.api

import com.kq.bjmfdj.data.RecommendBean

/**
 * Answer of the short-play list: one page of recommended dramas under data.list.
 */
class DJData {
    var code: Int? = null
    var msg: String? = null
    var data: Page? = null

    class Page {
        var list: List<RecommendBean>? = null
    }
}
