// Stand-in for the Pangle/CSJ feed ad (com.bytedance.sdk.openadsdk.TTFeedAd).
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

interface TTFeedAd {
    val mediationManager: MediationBaseManager?
}
