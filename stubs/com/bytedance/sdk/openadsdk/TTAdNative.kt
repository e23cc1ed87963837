// Stand-in for the Pangle/CSJ ad loader (com.bytedance.sdk.openadsdk.TTAdNative): every request is answered on the
// main thread with one plain placeholder ad (StandInAds.kt), or with "no ad" while [fill] is off.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class TTAdNative(private val context: Context) {
    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd?)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
    }

    interface FeedAdListener {
        fun onError(code: Int, message: String?)
        fun onFeedAdLoad(ads: List<TTFeedAd>)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)
    }

    /** Loads the splash ad, then renders it: both answers come with the same ad. */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener?, timeout: Int) = answer {
        if (!fill) {
            listener?.onSplashLoadFail(CSJAdError(CSJAdError.NO_AD, "no ad"))
        } else {
            val ad = StandInSplashAd(context)
            listener?.onSplashLoadSuccess(ad)
            listener?.onSplashRenderSuccess(ad)
        }
    }

    fun loadFeedAd(adSlot: AdSlot, listener: FeedAdListener) = answer {
        if (fill) listener.onFeedAdLoad(listOf(StandInFeedAd(context))) else listener.onError(CSJAdError.NO_AD, "no ad")
    }

    fun loadRewardVideoAd(adSlot: AdSlot, listener: RewardVideoAdListener) = answer {
        if (fill) listener.onRewardVideoAdLoad(StandInRewardVideoAd()) else listener.onError(CSJAdError.NO_AD, "no ad")
    }

    private fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        /** Whether an ad is served; off, every request is answered "no ad". */
        @JvmStatic
        var fill = true
    }
}
