// Stand-in for GroMore's Kuaishou adapter log (com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog).
package com.bytedance.msdk.adapter.ks.base.utils

import android.util.Log

object MediationApiLog {
    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
