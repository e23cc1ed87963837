package app.ad

import android.app.Activity
import android.util.Log
import app.feed.ResultObserver
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kq.bjmfdj.data.GoldBaseData
import tasks.RewardResult

/**
 * Reward-ad loader of the task buttons: loads the reward video of [adId] through the ad SDK and shows it on the
 * activity. When the ad closes, the caller's path ([adSlot]: a reward result to post to, or a ResultObserver) gets
 * true if the video was watched to its reward, false otherwise (also when no ad loads).
 */
object RewardAdLoader {
    fun loadRewardAd(adSlot: Any?, activity: Activity, adId: String, data: GoldBaseData, extra: Int, scene: Int, flags: Int) {
        val slot = AdSlot.Builder().setCodeId(adId).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i("RewardAdLoader", "no reward ad for $adId (task ${data.base_id}): $code $message")
                handOn(adSlot, false)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    var rewarded = false

                    override fun onAdShow() {}

                    override fun onRewardArrived(isRewardValid: Boolean) {
                        rewarded = isRewardValid
                    }

                    override fun onAdClose() = handOn(adSlot, rewarded)
                })
                ad.showRewardVideoAd(activity)
            }
        })
    }

    private fun handOn(path: Any?, rewarded: Boolean) {
        when (path) {
            is RewardResult -> path.postValue(rewarded)
            is ResultObserver -> path.handleResult(rewarded)
        }
    }
}
