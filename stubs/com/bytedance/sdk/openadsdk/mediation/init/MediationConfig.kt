// Stand-in for the Pangle/CSJ mediation configuration (com.bytedance.sdk.openadsdk.mediation.init.MediationConfig).
package com.bytedance.sdk.openadsdk.mediation.init

import org.json.JSONObject

/**
 * Keeps only local config and segment info; the SDK's builder takes more.
 */
class MediationConfig private constructor(
    val customLocalConfig: JSONObject?,
    val userInfoForSegment: MediationConfigUserInfoForSegment?
) {
    class Builder {
        private var customLocalConfig: JSONObject? = null
        private var userInfoForSegment: MediationConfigUserInfoForSegment? = null

        fun setCustomLocalConfig(config: JSONObject?): Builder = apply { this.customLocalConfig = config }
        fun setMediationConfigUserInfoForSegment(userInfo: MediationConfigUserInfoForSegment?): Builder =
            apply { this.userInfoForSegment = userInfo }
        fun build(): MediationConfig = MediationConfig(customLocalConfig, userInfoForSegment)
    }
}
