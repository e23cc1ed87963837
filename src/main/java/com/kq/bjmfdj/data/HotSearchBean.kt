package com.kq.bjmfdj.data

/**
 * Hot-search lists for male and female channels.
 */
class HotSearchBean {
    var man: List<RecommendBean>? = null
    var female: List<RecommendBean>? = null
}
