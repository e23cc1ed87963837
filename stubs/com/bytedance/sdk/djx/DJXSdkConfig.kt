// Stand-in for the DJX SDK configuration (com.bytedance.sdk.djx.DJXSdkConfig).
package com.bytedance.sdk.djx

/**
 * Only Builder constructs it; newUser defaults to false.
 */
class DJXSdkConfig private constructor(val newUser: Boolean) {
    private var privacyController: IDJXPrivacyController? = null

    fun setPrivacyController(controller: IDJXPrivacyController) {
        privacyController = controller
    }

    class Builder {
        private var newUser = false

        fun newUser(newUser: Boolean): Builder = apply { this.newUser = newUser }
        fun build(): DJXSdkConfig = DJXSdkConfig(newUser)
    }
}
