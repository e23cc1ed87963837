// Stand-in for the Nov SDK configuration (com.bytedance.sdk.nov.api.NovSdkConfig).
package com.bytedance.sdk.nov.api

/**
 * Built only by Builder, which has no options.
 */
class NovSdkConfig private constructor() {
    private var privacyController: INovPrivacyController? = null

    fun setPrivacyController(controller: INovPrivacyController) {
        privacyController = controller
    }

    class Builder {
        fun build(): NovSdkConfig = NovSdkConfig()
    }
}
