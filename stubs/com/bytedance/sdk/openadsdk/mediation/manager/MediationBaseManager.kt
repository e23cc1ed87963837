// Stand-in for the Pangle/CSJ mediation manager of a loaded ad (com.bytedance.sdk.openadsdk.mediation.manager).
package com.bytedance.sdk.openadsdk.mediation.manager

interface MediationBaseManager {
    val showEcpm: MediationAdEcpmInfo?
}
