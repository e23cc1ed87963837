package app.ad

import android.app.Activity
import android.util.Log
import com.kq.bjmfdj.data.GoldBaseData

/** Reward-ad loader of the task buttons; no reward-ad SDK is here, so a request loads no ad. */
object RewardAdLoader {
    fun loadRewardAd(adSlot: Any?, activity: Activity, adId: String, data: GoldBaseData, extra: Int, scene: Int, flags: Int) {
        Log.i("RewardAdLoader", "no reward ad for $adId (task ${data.base_id})")
    }
}
