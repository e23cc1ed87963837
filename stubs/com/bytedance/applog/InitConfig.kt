// Stand-in for the ByteDance AppLog configuration (com.bytedance.applog.InitConfig).
package com.bytedance.applog

/**
 * Keeps aid and channel; each setter just stores its value privately.
 */
class InitConfig(val aid: String, val channel: String) {
    private var uriConfig = 0
    private var logEnable = false
    private var autoStart = false
    private var autoTrackEnabled = true
    private var deferredALinkEnabled = false

    fun setUriConfig(config: Int) {
        uriConfig = config
    }

    fun setLogEnable(enable: Boolean) {
        logEnable = enable
    }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
    }

    fun setAutoTrackEnabled(enable: Boolean) {
        autoTrackEnabled = enable
    }

    fun enableDeferredALink() {
        deferredALinkEnabled = true
    }
}
