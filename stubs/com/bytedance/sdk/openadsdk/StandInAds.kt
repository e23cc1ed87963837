// Stand-in ads of the Pangle/CSJ SDK stand-in (TTAdNative): plain placeholder views with a close control.
// The splash ad fills the ad page with a skip button, the feed ad is a box with a close button, and the reward
// video is a full-screen dialog that gives its reward once its time has run and closes when the user closes it.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager

private fun label(context: Context, text: String, background: Int, size: Float): TextView = TextView(context).apply {
    this.text = text
    textSize = size
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
    setBackgroundColor(background)
    setPadding(24, 12, 24, 12)
}

/** An ad box: the word 广告 on a solid colour, and a close control in its top corner. */
private fun adBox(context: Context, colour: Int, closeText: String, onClose: () -> Unit): FrameLayout =
    FrameLayout(context).apply {
        setBackgroundColor(colour)
        addView(label(context, "广告", colour, 24f), FrameLayout.LayoutParams(-1, -1))
        val close = label(context, closeText, Color.DKGRAY, 14f)
        close.setOnClickListener { onClose() }
        addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.TOP))
    }

internal class StandInSplashAd(context: Context) : CSJSplashAd {
    override val mediationManager: MediationSplashManager? = null
    private var listener: CSJSplashAd.SplashAdListener? = null
    private val view = adBox(context, Color.rgb(0x28, 0x55, 0xA0), "跳过") { listener?.onSplashAdClose(this, 1) }

    override fun setSplashAdListener(listener: CSJSplashAd.SplashAdListener?) {
        this.listener = listener
    }

    override fun showSplashView(container: ViewGroup) {
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(-1, -1))
        listener?.onSplashAdShow(this)
    }
}

internal class StandInFeedAd(context: Context) : TTFeedAd {
    override val mediationManager: MediationBaseManager? = null
    private var closeListener: (() -> Unit)? = null
    override val adView: View = adBox(context, Color.rgb(0x2E, 0x7D, 0x32), "关闭") { closeListener?.invoke() }.apply {
        minimumHeight = (120 * context.resources.displayMetrics.density).toInt()
    }

    override fun setCloseListener(listener: () -> Unit) {
        closeListener = listener
    }
}

/** Plays for [VIDEO_SECONDS] (a countdown on the ad), then gives the reward; 关闭 closes it at any time. */
internal class StandInRewardVideoAd : TTRewardVideoAd {
    private var listener: TTRewardVideoAd.RewardAdInteractionListener? = null

    override fun setRewardAdInteractionListener(listener: TTRewardVideoAd.RewardAdInteractionListener) {
        this.listener = listener
    }

    override fun showRewardVideoAd(activity: Activity) {
        val handler = Handler(Looper.getMainLooper())
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val time = label(activity, "", Color.BLACK, 16f)
        val box = adBox(activity, Color.rgb(0x6A, 0x1B, 0x9A), "关闭") {
            handler.removeCallbacksAndMessages(null)
            dialog.dismiss()
            listener?.onAdClose()
        }
        val page = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(box, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(time, LinearLayout.LayoutParams(-1, -2))
        }
        dialog.setContentView(page)
        dialog.setCancelable(false)
        var left = VIDEO_SECONDS
        val tick = object : Runnable {
            override fun run() {
                if (left > 0) {
                    time.text = "${left}秒后可领取奖励"
                    left--
                    handler.postDelayed(this, 1000)
                } else {
                    time.text = "奖励已发放"
                    listener?.onRewardArrived(true)
                }
            }
        }
        dialog.show()
        listener?.onAdShow()
        tick.run()
    }

    companion object {
        const val VIDEO_SECONDS = 5
    }
}
