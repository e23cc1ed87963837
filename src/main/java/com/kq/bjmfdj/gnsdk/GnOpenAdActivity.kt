/*
 * Shows a full-screen splash ad. onCreate hides the system bars, installs this activity's callback
 * and the load and interaction listeners on the shared OpenAdManager, and starts a timeout
 * coroutine. It then asks TTAdSdk to load a splash ad sized to the display. Those manager fields
 * are set before loadSplashAd so the listeners and timeout task find them in place.
 */
package com.kq.bjmfdj.gnsdk

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import app.callback.CallbackAdapter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kq.bjmfdj.base.BaseActivity
import com.sh.jgdj.R
import core.OpenAdManager
import core.SplashInteractionListener
import core.SplashLoadListener
import core.SplashTimeoutTask
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GnOpenAdActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Captured once, when the companion object is first initialised, not each time the
         * activity opens.
         */
        private val loadTime: LocalDateTime = LocalDateTime.now()
    }

    val splashAdListener = CallbackAdapter(19, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.setStatusBarColor(Color.TRANSPARENT)
        window.setNavigationBarColor(getColor(R.color.dark_bg))

        // API 30 and later hide the navigation bar through the insets controller and let a swipe
        // reveal the bars briefly; older versions use the immersive-sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.window.setDecorFitsSystemWindows(false)
            window.insetsController?.hide(WindowInsets.Type.navigationBars())
            window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            val decorView = window.decorView
            var option = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            decorView.setSystemUiVisibility(option)
        }
        OpenAdManager.instance.adCallback = splashAdListener
        val adManager = OpenAdManager.instance
        // The ad image is requested at the full display size in pixels, for example 1080 by 2400.
        val widthPixels = applicationContext.resources.displayMetrics.widthPixels
        val builder = AdSlot.Builder().setCodeId("000000000")
        val slot = builder.setImageAcceptedSize(widthPixels,
            applicationContext.resources.displayMetrics.heightPixels).build()
        Integer.parseInt("000000000")
        adManager.splashListener = SplashLoadListener(adManager)
        adManager.interactionListener = SplashInteractionListener(adManager)
        // The timeout runs in its own scope on the Default dispatcher, so it is not bound to this
        // activity's lifecycle; the job is kept on the manager.
        adManager.timeoutJob = CoroutineScope(Dispatchers.Default + Job())
            .launch(block = SplashTimeoutTask(adManager, null))
        // 7000 is the load timeout in milliseconds passed to the SDK.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(slot, adManager.splashListener, 7000)
    }
}
