// Stand-in for the Pangle/CSJ mediation eCPM info of a shown ad (com.bytedance.sdk.openadsdk.mediation.manager).
package com.bytedance.sdk.openadsdk.mediation.manager

class MediationAdEcpmInfo(val ecpm: String?, val sdkName: String?, val slotId: String?)
