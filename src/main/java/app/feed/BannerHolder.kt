package app.feed

import android.app.Activity
import com.bytedance.sdk.nov.api.widget.AbsNovBaseView

/** The activity a novel banner is shown in, and the banner view once built. */
class BannerHolder(val gnActivity: Activity) {
    var bannerView: AbsNovBaseView? = null
}
