package ads

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads.AdCloseListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Feed ad loader: loads one feed ad for a slot into a container. The loaded ad's view goes into the container and,
 * when [show], the callback (an AdCloseListener) shows it with its close button; the ad's close hides it again.
 */
class FeedAdLoader {
    var callback: Any? = null
    var adView: View? = null
    var slotId: Int = 0

    fun load(slot: String, context: Context, container: ViewGroup, show: Boolean, index: Int) {
        slotId = slot.toIntOrNull() ?: 0
        val adSlot = AdSlot.Builder().setCodeId(slot).build()
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i("FeedAdLoader", "no feed ad for $slot: $code $message")
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>) {
                val ad = ads.firstOrNull() ?: return
                val view = ad.adView
                adView = view
                container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                ad.setCloseListener {
                    container.removeView(view)
                    (callback as? AdCloseListener)?.hideAdClose()
                }
                if (show) (callback as? AdCloseListener)?.showAdClose(ad)
            }
        })
    }
}
