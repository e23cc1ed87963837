package app.feed

import app.reward.SearchHotItem
import com.kq.bjmfdj.utils.view.MarqueeView

/** Receives the loaded CSJ ad items; also the click on a marquee item by position. */
interface AdListCallback : MarqueeView.OnItemClickListener {
    fun onAdsLoaded(csjList: ArrayList<SearchHotItem>)

    override fun onItemClick(position: Int)
}
