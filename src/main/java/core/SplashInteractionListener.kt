package core

import com.bytedance.sdk.openadsdk.CSJSplashAd

/** Shown/clicked/closed events of the open-screen ad; closing moves on. */
class SplashInteractionListener(val manager: OpenAdManager) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd?) {
        manager.timeoutJob?.cancel()
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {}

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        manager.finishAd()
    }
}
