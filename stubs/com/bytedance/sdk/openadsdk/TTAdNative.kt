// Stand-in for the Pangle/CSJ ad loader (com.bytedance.sdk.openadsdk.TTAdNative): no ad is ever served.
package com.bytedance.sdk.openadsdk

import android.os.Handler
import android.os.Looper

class TTAdNative {
    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd?)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
    }

    /** Reports "no ad" on the main thread, so the caller moves on. */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener?, timeout: Int) {
        Handler(Looper.getMainLooper()).post {
            listener?.onSplashLoadFail(CSJAdError(CSJAdError.NO_AD, "no ad"))
        }
    }
}
