// Stand-in for the Pangle/CSJ ad error (com.bytedance.sdk.openadsdk.CSJAdError).
package com.bytedance.sdk.openadsdk

class CSJAdError(val code: Int, val msg: String?) {
    companion object {
        const val NO_AD = 20001
    }
}
