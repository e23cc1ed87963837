// Stand-in for the DJX short-drama SDK entry point (com.bytedance.sdk.djx.DJXSdk); it is never started.
package com.bytedance.sdk.djx

import android.content.Context
import com.bytedance.sdk.djx.model.DJXError

object DJXSdk {
    private var settingFile: String? = null
    private var config: DJXSdkConfig? = null
    private val factory = DJXWidgetFactory()

    interface StartListener {
        fun onStartComplete(success: Boolean, message: String?, error: DJXError?)
    }

    @JvmStatic
    fun init(context: Context, settingFile: String, config: DJXSdkConfig) {
        this.settingFile = settingFile
        this.config = config
    }

    @JvmStatic
    fun isStartSuccess(): Boolean = false

    @JvmStatic
    fun factory(): DJXWidgetFactory = factory

    @JvmStatic
    fun service(): IDJXService = DJXService
}
