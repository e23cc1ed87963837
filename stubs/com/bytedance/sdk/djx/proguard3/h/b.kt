// Stand-in for the DJX SDK's detector result holder (R8 name com.bytedance.sdk.djx.proguard3.h.b).
package com.bytedance.sdk.djx.proguard3.h

import com.bytedance.sdk.commonsdk.api.detector_api.IDetectCallback

class b(val result: Any?) {
    companion object {
        @JvmStatic
        fun b(callback: IDetectCallback, holder: b) {
            callback.onDetect(holder.result)
        }
    }
}
