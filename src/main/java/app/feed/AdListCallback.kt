package app.feed

import app.reward.SearchHotItem

/** Receives the loaded CSJ ad items; also the click on a marquee item by position. */
interface AdListCallback {
    fun onAdsLoaded(csjList: ArrayList<SearchHotItem>)

    fun onItemClick(position: Int)
}
