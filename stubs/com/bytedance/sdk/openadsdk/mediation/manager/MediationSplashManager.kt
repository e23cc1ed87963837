// Stand-in for the Pangle/CSJ mediation splash manager (com.bytedance.sdk.openadsdk.mediation.manager).
package com.bytedance.sdk.openadsdk.mediation.manager

interface MediationSplashManager {
    fun destroy()
}
