// Stand-in for the Pangle/CSJ ad manager (com.bytedance.sdk.openadsdk.TTAdManager).
package com.bytedance.sdk.openadsdk

import android.content.Context

class TTAdManager {
    fun createAdNative(context: Context): TTAdNative = TTAdNative(context)
}
