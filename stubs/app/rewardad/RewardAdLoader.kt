// Stand-in for the ad SDK's reward-video loader: no ad network is reachable, so a request only logs and no reward follows.
package app.rewardad

import android.app.Activity
import android.util.Log

object RewardAdLoader {
    @JvmStatic
    fun load(loader: Any?, activity: Activity, adId: String, data: Any?, orientation: Int, scene: Int, type: Int) {
        Log.i("RewardAdLoader", "reward ad $adId requested (type $type); no ad network in this build")
    }
}
