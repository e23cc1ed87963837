// Stand-in for the ByteDance common SDK's detector callback.
package com.bytedance.sdk.commonsdk.api.detector_api

fun interface IDetectCallback {
    fun onDetect(result: Any?)
}
