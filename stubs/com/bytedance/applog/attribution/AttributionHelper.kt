// Stand-in for the ByteDance AppLog attribution helper (com.bytedance.applog.attribution.AttributionHelper).
package com.bytedance.applog.attribution

object AttributionHelper {
    var initialized = false
        private set

    @JvmStatic
    fun init() {
        initialized = true
    }
}
