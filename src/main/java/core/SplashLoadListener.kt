package core

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/** Load results of the open-screen ad: a rendered ad is kept and listened to, a failure moves on. */
class SplashLoadListener(val manager: OpenAdManager) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

    override fun onSplashLoadFail(error: CSJAdError?) {
        manager.showMessage(error?.msg ?: "")
        manager.finishAd()
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        manager.splashAd = ad
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        manager.showMessage(error?.msg ?: "")
        manager.finishAd()
    }
}
