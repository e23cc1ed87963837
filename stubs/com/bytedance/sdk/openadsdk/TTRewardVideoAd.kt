// Stand-in for the Pangle/CSJ reward video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd).
package com.bytedance.sdk.openadsdk

import android.app.Activity

interface TTRewardVideoAd {
    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener)

    fun showRewardVideoAd(activity: Activity)

    interface RewardAdInteractionListener {
        fun onAdShow()

        /** The video has played to its end: the reward is earned. */
        fun onRewardArrived(isRewardValid: Boolean)

        fun onAdClose()
    }
}
