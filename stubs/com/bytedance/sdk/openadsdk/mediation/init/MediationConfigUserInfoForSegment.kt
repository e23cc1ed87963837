// Stand-in for the Pangle/CSJ mediation segment info (com.bytedance.sdk.openadsdk.mediation.init).
package com.bytedance.sdk.openadsdk.mediation.init

class MediationConfigUserInfoForSegment {
    var channel: String? = null
}
