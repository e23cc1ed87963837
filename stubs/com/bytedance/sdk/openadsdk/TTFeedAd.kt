// Stand-in for the Pangle/CSJ feed ad (com.bytedance.sdk.openadsdk.TTFeedAd).
package com.bytedance.sdk.openadsdk

import android.view.View
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

interface TTFeedAd {
    val mediationManager: MediationBaseManager?

    /** The ad's view, with its close button. */
    val adView: View

    /** Called when the user taps the ad's close button. */
    fun setCloseListener(listener: () -> Unit)
}
