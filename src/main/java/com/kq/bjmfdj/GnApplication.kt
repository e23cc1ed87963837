/*
 * Process-wide entry point: onCreate publishes the application instance and resolves a
 * distribution channel. It then starts the Umeng, CSJ ad mediation, DJX and Nov SDKs in that
 * order, guarded by SdkState flags. The channel is read from manifest meta-data only on the first
 * launch and is cached in SharedPreferences, so later launches reuse it. The companion object
 * keeps globals that other code reads: the lateinit instance, the cached channel, activity
 * references, and helpers for toasts and finishing activities. An application-scoped
 * ViewModelStore lets view models outlive any single activity.
 */
package com.kq.bjmfdj

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.drama.AppConfig
import sdk.CustomController
import sdk.ContentPrivacyController
import sdk.SdkState
import lifecycle.ActivityTracker
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.NovSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.kq.bjmfdj.ui.main.MainActivity
import com.sh.jgdj.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.commonsdk.UMConfigure
import config.GnConfigProvider
import holder.AppContextHolder
import manager.AppManager
import state.LazyHolder
import state.LoadState
import util.LogUtil
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class GnApplication : Application() {
    companion object {
        var state = -1
        var sdkReady = false
        @Volatile
        lateinit var instance: GnApplication
        @Volatile
        var topActivityRef: WeakReference<Any>? = null
        @Volatile
        var activityRef: WeakReference<Any>? = null
        /**
         * Filled in onCreate from the cached preference, falling back to "10001" when the stored
         * value is absent or null.
         */
        lateinit var appChannel: String
        var pendingTab = -1
        val usageTracker = UsageTracker()
        /**
         * Reads AppManager's reference, not the topActivityRef field declared above; it yields
         * null when nothing is tracked or the activity has been garbage-collected.
         */
        val topActivity: Activity? get() = AppManager.topActivityRef?.get()

        /** Finishes every open activity; the process itself is left to the system. */
        fun exitApp() {
            // toList() takes a snapshot first, so finish() callbacks that change the stack cannot
            // disturb the loop; a null stack makes this a no-op.
            AppManager.get().activityStack?.toList()?.forEach { it?.finish() }
        }

        fun showToast(text: String) {
            // Relies on instance, so it works only after onCreate has run; the toast uses the
            // application context rather than any activity.
            Toast.makeText(instance, text, Toast.LENGTH_SHORT).show()
        }
    }

    /** When the user started using the app this session (set once the agreement is accepted). */
    class UsageTracker {
        var startTime = 0L
    }

    override fun onCreate() {
        // Published before super.onCreate and before any SDK call, so code triggered during
        // start-up can already reach the application.
        instance = this
        AppContextHolder.application = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        super.onCreate()
        val lazyValue = LazyHolder.lazyValue
        GnConfigProvider.instance().loadState.postValue(LoadState.None)
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)

        val spf = getSharedPreferences("channel_config", Application.MODE_PRIVATE)
        // Only the first launch, or a launch after the preferences are cleared, consults the
        // manifest; after that the stored channel wins even if the meta-data changes.
        if (!spf.contains("app_channel")) {
            var metaData: String? = null
            try {
                val appInfo = packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
                metaData = appInfo.metaData.getString("GN_Channel")
                //10086gn      :  10086
                if (metaData != null) {
                    // replace removes every "gn", not just a suffix, so "gn10gn" would also become
                    // "10".
                    metaData = metaData.replace("gn", "")
                }
                Log.i("zwt", "getChannel --> GN_Channel = $metaData")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                Log.i("zwt", "getChannel --> catch")
            }
            // Covers both a missing GN_Channel key and a failed package lookup.
            if (metaData == null) metaData = "10001"
            Log.i("zwt", "channel = $metaData")
            spf.edit().apply {
                putString("app_channel", metaData)
                apply()
            }
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        val sp = getSharedPreferences("channel_config", Application.MODE_PRIVATE)
        appChannel = sp.getString("app_channel", "10001") ?: "10001"
        LogUtil.logW("GnApplication --> appChannel = ", appChannel, "zwt")
        val sdkState = SdkState.instance
        // The whole SDK block runs at most once per SdkState; the DJX/Nov step is nested inside
        // it, so it is skipped whenever CSJ is already marked initialized.
        if (!sdkState.csjInitialized) {
            // Umeng receives AppConfig.channel, not the appChannel resolved above.
            UMConfigure.preInit(
                this@GnApplication,
                "YOUR_UMENG_APP_KEY",
                AppConfig.channel
            )
            var localConfigData: JSONObject? = null
            try {
                val input: InputStream =
                    this@GnApplication.resources.openRawResource(R.raw.site_config_5753503)
                val sb = StringBuilder()
                var ch: Int
                // Each byte becomes one Char, so only single-byte characters survive; multi-byte
                // UTF-8 text is split. The stream is closed however the read ends.
                input.use {
                    while (input.read().also { ch = it } != -1) {
                        sb.append(ch.toChar())
                    }
                }
                val localConfig = sb.toString()
                Log.w("csjLocalConfig", localConfig)
                // On malformed text or a read error, localConfigData stays null, and that null is
                // passed on to setCustomLocalConfig.
                localConfigData = JSONObject(localConfig)
            } catch (e: JSONException) {
                Log.w("initCsjSDK", "buildConfig error")
            } catch (e: IOException) {
                Log.w("initCsjSDK", "buildConfig error")
            }
            val configUserInfo = MediationConfigUserInfoForSegment()
            configUserInfo.channel = AppConfig.channel
            val ttAdConfig = TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(AppConfig.appName)
                .setMediationConfig(
                    MediationConfig.Builder()
                        .setCustomLocalConfig(localConfigData)
                        .setMediationConfigUserInfoForSegment(configUserInfo)
                        .build()
                )
                .useMediation(true)
                .supportMultiProcess(false)
                .customController(CustomController())
                .build()
            TTAdSdk.init(this@GnApplication, ttAdConfig)

            if (!sdkState.djxNovInitialized) {
                val djxConfig = DJXSdkConfig.Builder().newUser(true).build()
                djxConfig.setPrivacyController(ContentPrivacyController(0))
                DJXSdk.init(this@GnApplication, "SDK_Setting_5753503.json", djxConfig)
                // The lambda handed to PendingSdkWork calls InitNotifier's notifyInitialized; when
                // it runs is left to the router and to DJXSdk.start.
                DJXSdk.start(app.callback.MultiCallbackRouter(0, app.drama.PendingSdkWork { play.InitNotifier.instance.notifyInitialized() }))

                val novConfig = NovSdkConfig.Builder().build()
                novConfig.setPrivacyController(ContentPrivacyController(1))
                NovSdk.init(this@GnApplication, "SDK_Setting_5753503.json", novConfig)
                sdkState.djxNovInitialized = true
            }
            // Set only after every init call above has returned, so an exception partway through
            // leaves the flag false.
            sdkState.csjInitialized = true
        }
    }

    /**
     * Owned by the application, so view models obtained through appViewModelStoreOwner last for
     * the whole process and are shared across activities.
     */
    private val viewModelStore = ViewModelStore()
    val appViewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() = this@GnApplication.viewModelStore
    }

    var lastResp: BaseResp? = null
    var mainActivity: MainActivity? = null
}
