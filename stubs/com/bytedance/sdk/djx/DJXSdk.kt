// Stand-in for the DJX short-drama SDK entry point (com.bytedance.sdk.djx.DJXSdk); started once start() is called after init.
package com.bytedance.sdk.djx

import android.content.Context
import com.bytedance.sdk.djx.model.DJXError

object DJXSdk {
    private var settingFile: String? = null
    private var config: DJXSdkConfig? = null
    private val factory = DJXWidgetFactory()
    private var started = false

    interface StartListener {
        fun onStartComplete(success: Boolean, message: String?, error: DJXError?)
    }

    @JvmStatic
    fun init(context: Context, settingFile: String, config: DJXSdkConfig) {
        this.settingFile = settingFile
        this.config = config
    }

    @JvmStatic
    fun isStartSuccess(): Boolean = started

    /** Starts the SDK once it has been initialised; the listener hears whether it started. */
    @JvmStatic
    fun start(listener: StartListener?) {
        started = config != null
        listener?.onStartComplete(started, if (started) "started" else "not initialised", null)
    }

    @JvmStatic
    fun factory(): DJXWidgetFactory = factory

    @JvmStatic
    fun service(): IDJXService = DJXService
}
