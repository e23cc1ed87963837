// Stand-in for APM-Insight's internal global state: context, config loader, debug params, monitor switch.
package com.apm.insight

import android.content.Context
import params.AppParams

object GlobalState {
    class ConfigLoader {
        var appId: String? = null

        fun P(): String? = appId
    }

    private val loader = ConfigLoader()

    @JvmField
    var a: Context? = null

    @JvmField
    var t: Boolean = false

    @JvmField
    var g: AppParams = object : AppParams {
        override fun isDebugMode(): Boolean = false
    }

    @JvmStatic
    fun a(): ConfigLoader = loader
}
