// Stand-in for the Tencent Bugly crash reporter (com.tencent.bugly.crashreport.CrashReport).
package com.tencent.bugly.crashreport

import android.content.Context

object CrashReport {
    private var appId: String? = null

    @JvmStatic
    fun initCrashReport(context: Context, appId: String, debug: Boolean) {
        this.appId = appId
    }
}
