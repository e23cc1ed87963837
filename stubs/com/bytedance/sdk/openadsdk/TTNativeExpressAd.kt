// Stand-in for the Pangle/CSJ express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd).
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

interface TTNativeExpressAd {
    val mediationManager: MediationBaseManager?
}
