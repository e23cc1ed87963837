// Stand-in for the Umeng analytics configuration (com.umeng.commonsdk.UMConfigure).
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    private var appKey: String? = null
    private var channel: String? = null

    /**
     * Only stores both values, unlike Umeng's preInit.
     */
    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
    }
}
