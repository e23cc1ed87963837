package config

import androidx.lifecycle.MutableLiveData
import core.OpenAdManager
import state.LoadState

object GnConfigProvider {
    class ConfigState {
        val loadState = MutableLiveData<LoadState>()
    }

    /**
     * The welfare screen's data refresh: callback fetches (set by the welfare controller),
     * loading is true while a fetch runs, statusData carries each refresh's outcome.
     */
    class DataRefresher {
        var callback: (() -> Unit)? = null
        var loading = false
        val statusData = MutableLiveData<Any?>()

        fun isLoading(): Boolean = loading
    }

    /** Binds ad containers to the feed-ad SDK; the feed ad itself goes into the container through ads.FeedAdLoader. */
    class FlowOperators {
        fun bindAdContainer(container: android.view.ViewGroup) {}
    }

    private val adOperators by lazy { FlowOperators() }

    fun getFlowOperators(): FlowOperators = adOperators

    private val dataRefresher by lazy { DataRefresher() }

    fun dataRefresher(): DataRefresher = dataRefresher

    private val configState by lazy { ConfigState() }

    fun instance(): ConfigState = configState

    fun startupManager(): ConfigState = configState

    fun getAdConfig(): ConfigState = configState

    /** The open-screen ad's manager, which holds the splash ad shared between the splash screens. */
    fun shareCoroutine(): OpenAdManager = OpenAdManager.instance

    /** Whether the device offers the Nubia identity provider that the vendor OAID lookup reads. */
    fun isSupported(context: android.content.Context): Boolean =
        context.packageManager.resolveContentProvider("cn.nubia.identity", 0) != null

    /** Debug log of the ad adapters. */
    fun log(message: String) {
        android.util.Log.d("GnConfigProvider", message)
    }

    /** Decrypts a Base64 AES reply with [key]; null when it cannot be decrypted. */
    fun decrypt(data: String?, key: String): String? {
        if (data == null) return null
        return try {
            val cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key.toByteArray(), "AES"))
            String(cipher.doFinal(android.util.Base64.decode(data, android.util.Base64.DEFAULT)))
        } catch (e: Exception) {
            null
        }
    }
}
