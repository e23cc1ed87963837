// Stand-in for the Pangle/CSJ splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd).
package com.bytedance.sdk.openadsdk

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager

interface CSJSplashAd {
    val mediationManager: MediationSplashManager?

    fun setSplashAdListener(listener: SplashAdListener?)

    /** Puts the ad's view into [container]; the listener hears that it is shown. */
    fun showSplashView(container: ViewGroup)

    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd?)
        fun onSplashAdClick(ad: CSJSplashAd?)
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }
}
