// Stand-in for the Pangle/CSJ SDK configuration (com.bytedance.sdk.openadsdk.TTAdConfig).
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

/**
 * Only keeps the values given to its builder; the SDK's configuration takes many more options,
 * such as debug and notification settings.
 */
class TTAdConfig private constructor(builder: Builder) {
    val appId: String? = builder.appId
    val appName: String? = builder.appName
    val mediationConfig: MediationConfig? = builder.mediationConfig
    val useMediation: Boolean = builder.useMediation
    val supportMultiProcess: Boolean = builder.supportMultiProcess
    val customController: TTCustomController? = builder.customController

    class Builder {
        internal var appId: String? = null
        internal var appName: String? = null
        internal var mediationConfig: MediationConfig? = null
        internal var useMediation = false
        internal var supportMultiProcess = false
        internal var customController: TTCustomController? = null

        fun appId(appId: String): Builder = apply { this.appId = appId }
        fun appName(appName: String): Builder = apply { this.appName = appName }
        fun setMediationConfig(config: MediationConfig): Builder = apply { this.mediationConfig = config }
        fun useMediation(use: Boolean): Builder = apply { this.useMediation = use }
        fun supportMultiProcess(support: Boolean): Builder = apply { this.supportMultiProcess = support }
        fun customController(controller: TTCustomController): Builder = apply { this.customController = controller }
        fun build(): TTAdConfig = TTAdConfig(this)
    }
}
