package app.banner

import android.app.Activity
import com.bytedance.sdk.nov.api.widget.AbsNovBaseView

object BannerFactory {
    /** A banner ad view for the slot [adId]; the ad SDK fills it. */
    @JvmStatic
    fun create(activity: Activity, adId: String): AbsNovBaseView? =
        object : AbsNovBaseView(activity) {}.also { it.tag = adId }
}
