package config

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.CSJSplashAd
import state.LoadState

object GnConfigProvider {
    class ConfigState {
        val loadState = MutableLiveData<LoadState>()
    }

    /** Holds the CSJ splash ad shared between the splash screens. */
    class SplashAdHolder {
        var splashAd: CSJSplashAd? = null
    }

    private val configState by lazy { ConfigState() }
    private val splashAdHolder by lazy { SplashAdHolder() }

    fun instance(): ConfigState = configState

    fun startupManager(): ConfigState = configState

    fun shareCoroutine(): SplashAdHolder = splashAdHolder
}
