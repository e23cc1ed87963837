package core

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/** Load results of the open-screen ad: a rendered ad is kept, listened to and shown; a failure moves on. */
class SplashLoadListener(val manager: OpenAdManager) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

    override fun onSplashLoadFail(error: CSJAdError?) {
        manager.showMessage(error?.msg ?: "")
        manager.finishAd()
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        manager.splashAd = ad
        ad?.setSplashAdListener(manager.interactionListener)
        ad?.let(manager::showAd)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        manager.showMessage(error?.msg ?: "")
        manager.finishAd()
    }
}
