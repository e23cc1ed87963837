package core

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import app.callback.CallbackAdapter
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.sh.jgdj.R
import kotlinx.coroutines.Job

/** The open-screen ad: its listeners and the load timeout; the screen moves on when the ad closes, fails or times out. */
class OpenAdManager private constructor() {
    /** The ad screen's listener; its target is the ad screen. */
    var adCallback: CallbackAdapter? = null
    var splashListener: SplashLoadListener? = null
    var interactionListener: SplashInteractionListener? = null
    var timeoutJob: Job? = null
    var splashAd: CSJSplashAd? = null

    private val activity: Activity? get() = adCallback?.obj as? Activity

    /** Shows the ad SDK's answer on the ad screen. */
    fun showMessage(message: String) {
        val screen = activity ?: return
        screen.runOnUiThread {
            val container = screen.findViewById<ViewGroup>(R.id.splash_container) ?: return@runOnUiThread
            val text = TextView(screen)
            text.text = message
            container.addView(text)
        }
    }

    /** Shows the rendered ad in the ad screen's container. */
    fun showAd(ad: CSJSplashAd) {
        val container = activity?.findViewById<ViewGroup>(R.id.splash_container) ?: return
        ad.showSplashView(container)
    }

    /** Leaves the ad screen once, whatever ended the ad. */
    fun finishAd() {
        timeoutJob?.cancel()
        timeoutJob = null
        splashAd?.mediationManager?.destroy()
        splashAd = null
        val screen = activity ?: return
        adCallback = null
        screen.runOnUiThread { screen.finish() }
    }

    companion object {
        /** Load timeout of the open-screen ad, in ms. */
        const val TIMEOUT_MS = 7000L

        @JvmStatic
        val instance by lazy { OpenAdManager() }
    }
}
