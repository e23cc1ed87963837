/*
 * Runs the launch screen. On launch it may close every activity in the AppManager stack, reads a
 * matching deep-link URI into DeepLinkHolder, styles the system bars, starts loading post data and
 * hosts SplashFragment. What happens next depends on a stored agreement flag. If the flag is set,
 * initTracking runs at once and navigateToNextScreen is posted to the main looper. If not, a
 * non-cancelable TipDialog is shown first. initTracking fills OaidHolder and MainStateProvider,
 * which other code reads; onDestroy releases the shared splash ad and the dialog.
 */
package com.kq.bjmfdj.ui.splash

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.bridge.CallbackBridge
import app.dialog.TipDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.attribution.AttributionHelper
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.teenager.TeenagerManagerActivity
import com.kq.bjmfdj.utils.UserSPUtils
import com.sh.jgdj.R
import convert.MainStateProvider
import deeplink.DeepLinkHolder
import app.drama.AppConfig
import app.drama.ContentType
import lifecycle.ActivityTracker
import app.drama.OaidHolder
import manager.OaidHolderTask as ResultTask
import flow.FlowSource
import holder.AppContextHolder
import kotlinx.coroutines.launch
import manager.AppManager
import mode.SwitchMode
import org.json.JSONObject
import post.postViewModel
import prefs.SpStore
import config.GnConfigProvider
import tasks.ConvertEvent
import app.tasks.SwitchRunnable

class SplashActivity : AppCompatActivity() {

    /** 是否已经导航 */
    private var navigated = false

    /** 实例状态 */
    private var savedInstanceState: Bundle? = null

    /** 对话框 */
    private var dialog: Dialog? = null

    /** 启动 */
    private val splashFragment = SplashFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 确保实例已创建
        GnConfigProvider.startupManager()
        setContentView(R.layout.activity_splash)

        // 保存实例状态
        this.savedInstanceState = savedInstanceState

        // key2 为 3 时结束所有已打开的 Activity
        if (intent != null) {
            intent.getStringExtra("key1")
            val fromQuit = intent.getIntExtra("key2", 0)
            if (fromQuit == 3) {
                GnApplication.state = 3
                // Creates the AppManager singleton if none exists so that its stack can be read.
                // Null entries are skipped, and the stack is cleared only after every entry has
                // been asked to finish.
                if (AppManager.instance == null) {
                    AppManager.instance = AppManager()
                }
                val appManager = AppManager.instance as AppManager
                val activityStack = appManager.activityStack
                if (activityStack != null) {
                    for (i in activityStack.indices) {
                        if (appManager.activityStack!![i] != null) {
                            appManager.activityStack!![i]!!.finish()
                        }
                    }
                    appManager.activityStack!!.clear()
                }
            }
        }

        // 处理 scheme 启动方法
        val self = DeepLinkHolder.instance
        val uri = this.intent.data
        run parseScheme@{
            if (uri != null) {
                val scheme =  uri.scheme
                val host =  uri.host
                val query =  uri.query
                if ("bjmfdjapp" == scheme && "deeplink.example" == host) {
                    if (query != null) {
                        val uriArgs = HashMap<String, String>()
                        // For example, the query "type=2&dramaid=15&x" yields type→2 and
                        // dramaid→15. "x" splits into one part and "k=" drops its empty tail, so
                        // both are ignored; "a=b=c" gives three parts and is ignored too.
                        val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (pair in pairs) {
                            val param = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (param.size == 2) {
                                uriArgs[param[0]] = param[1]
                            }
                        }
                        val type = uriArgs["type"]?.toIntOrNull()
                        val id = uriArgs["dramaid"]?.toLongOrNull()
                        // Only type 1 or 2 with a nonzero dramaid is accepted; otherwise (a value
                        // that is no number too) nothing is reported and fromScheme stays unset.
                        if (type == null || id == null || type == 0 || type > 2 || id == 0L) {
                            // 参数无效时不再处理
                            return@parseScheme
                        }
                        // Type 1 leaves contentType as DeepLinkHolder already held it; only type 2
                        // switches it to Story.
                        if (type == 2) {
                            self.contentType = ContentType.Story
                        }
                        self.dramaId = id
                    }

                    // A matching URI with no query still reaches this line, so it reports and sets
                    // fromScheme with whatever contentType and dramaId the holder already had.
                    AppContextHolder.dramaHelper().report("${self.contentType},sss${self.dramaId}", self, false)
                    self.fromScheme = true
                }
            }
        }

        // The white colour comes from the app's own R class and the transparent colour from the
        // com.sh.jgdj R class.
        val whiteColor = this.getColor(com.kq.bjmfdj.R.color.white)
        window.statusBarColor = this.getColor(R.color.transparent)
        window.navigationBarColor = whiteColor
        // Assigning replaces every earlier visibility flag with only the light-status-bar flag,
        // which gives dark status icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // 请求帖子数据
        postViewModel.viewModelScope.launch {
            postViewModel.loadData()
        }

        // 创建启动的 fragment
        if(savedInstanceState==null){
            // commitNow adds the fragment synchronously, so it is in place before any navigation
            // posted below can run.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, this.splashFragment)
                .commitNow()
        }

        // 处理跳转逻辑
        if (SpStore.get("").preferences.getBoolean("preference_agreement_shown", false)) {
            initTracking()
            // Posting defers navigation until onCreate has returned, so starting the next screen
            // and calling finish do not happen in the middle of creation.
            Handler(Looper.getMainLooper()).post { this.navigateToNextScreen() }
        } else {
            // Asked until accepted: CallbackBridge 13 finishes on refusal (positive) and on
            // acceptance (negative) stores it, starts tracking and moves on.
            val agreement = TipDialog(this)
            agreement.title = getString(R.string.agreement_title)
            agreement.setMessage(getString(R.string.agreement_message))
            agreement.findViewById<TextView>(R.id.tvConfirm).setText(R.string.agreement_refuse)
            agreement.findViewById<TextView>(R.id.tvCancel).setText(R.string.agreement_accept)
            agreement.setCancelable(false)
            agreement.onClickListener = CallbackBridge(13, this)
            dialog = agreement
            agreement.show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // 销毁开屏广告
        val shareCoroutine = GnConfigProvider.shareCoroutine()
        // The splash ad is shared through GnConfigProvider. Its mediation manager is destroyed and
        // the reference is cleared, so later code finds no ad.
        val splashAd = shareCoroutine.splashAd
        if (splashAd != null) {
            splashAd.mediationManager?.destroy()
        }
        shareCoroutine.splashAd = null
        // Dismissing here keeps an open agreement dialog from outliving its destroyed window.
        dialog?.dismiss()

    }

    /** 导航到下一屏幕 */
    fun navigateToNextScreen() {

            // 加载 OAID 安全库
            AppContextHolder.oaidHelper()
            // loadLibrary throws UnsatisfiedLinkError if the library cannot be loaded, and that
            // error would stop navigation before any screen is started.
            System.loadLibrary("msaoaidsec")

            // 已设置青少年模式时进入青少年模式管理页
            if (!TextUtils.isEmpty(UserSPUtils.getTeenagerPassword())) {
                TeenagerManagerActivity.startActivity(this)
            } else {
                MainActivity.startActivity(this)
                finish()
            }

    }

    /**
     * The override never calls super, so the back key does nothing while the splash is showing.
     */
    override fun onBackPressed() {
        // 启动时禁用buck按钮
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // Any denied entry clears the flag. An empty grantResults, as from a cancelled
                // request, leaves it true.
                var allPermissionsGranted = true

                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false
                        break
                    }
                }

                if (allPermissionsGranted) {
                    // 所有权限都已批准
                    append()
                } else {
                    // 部分权限未授予
                    append()
                }
            }
        }
    }

    private fun append() {
        val certRequest = com.bumptech.glide.CrashMonitor.getInstance()
        certRequest.request(baseContext)
        // Navigation happens only after the CrashMonitor request has been issued with the base
        // context.
        navigateToNextScreen()
    }

    companion object {
        /**
         * Results that arrive with any other request code fall through the when expression
         * untouched.
         */
        const val PERMISSION_REQUEST_CODE = 0
    }
    /***** 初始化跟踪 */
    fun initTracking() {
        /* 保存当前 Activity */
        val self = OaidHolder.instance
        // Later steps read both the context and the activity back from OaidHolder, so this
        // assignment must come first.
        self.mActivity = this

        /* 追踪初始化 */
        val config = InitConfig("YOUR_APPLOG_APP_ID", AppConfig.channelCode)
        config.setUriConfig(0)
        AppLog.init(this, config, this)
        AppLog.setEncryptAndCompress(true)
        config.setLogEnable(false)
        AppLog.addDataObserver(ActivityTracker())
        config.setAutoStart(true)
        config.setAutoTrackEnabled(false)
        config.enableDeferredALink()
        val context = self.mActivity
        val activity = self.mActivity
        // An initTime of -1 means the one-time setup has not run. Once set, later calls skip it,
        // so the lifecycle callbacks are registered only once.
        if (MainStateProvider.initTime != -1L) {
            // 已经初始化
        } else {
            val userConfig = MainStateProvider.userConfig
            MainStateProvider.userConfig = userConfig
            if (MainStateProvider.initTime != -1L) {
                // 已经初始化
            } else {
                MainStateProvider.initTime = System.currentTimeMillis()
                // launchEventSent limits the SwitchRunnable thread to a single start, even if
                // initTime is reset.
                if (!MainStateProvider.launchEventSent) {
                    MainStateProvider.launchEventSent = true
                    Thread(SwitchRunnable(7, context)).start()
                }
                val application = activity.application
                val callbacks = FlowSource.lifecycleCallbacks
                application.registerActivityLifecycleCallbacks(callbacks)
                // Callbacks registered now miss this activity's start if it has already started
                // (the agreement accepted), so that start is delivered by hand.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) callbacks.onActivityStarted(activity)

                FlowSource.setMode(SwitchMode.DEFAULT)
                FlowSource.startTime = System.currentTimeMillis()
                // The switch-event preferences are opened privately from the activity and kept on
                // FlowSource for later switch handling.
                FlowSource.switchPrefs = activity.getSharedPreferences("sp_name_app_switch_event", Context.MODE_PRIVATE)
            }
        }
        /* 上报购买事件 */
        val params = JSONObject()
        params.put("content_type", "gift")
        params.put("content_name", "flower")
        params.put("content_id", "008")
        params.put("content_num", 1)
        params.put("payment_channel", "wechat")
        params.put("currency", "¥")
        params.put("is_success", "yes")
        params.put("currency_amount", 1)
        params.put("tt_open_id", null)

        val event = ConvertEvent("purchase")
        event.extraInfo = null
        event.params = params
        event.dispatch("Convert:" + "purchase")

        AttributionHelper.init()
        AppLog.setHeaderInfo("csj_attribution", 1)

        /* 标记初始化完成 */
        self.initialized = true
        // 确保实例已创建
        AppContextHolder.getAppHelper()
        if (!SpStore.get("").preferences.getBoolean("is_first_run", false)) {
            // is_first_run defaults to false, so ResultTask with code 1 runs on every call unless
            // that flag has been stored as true.
            AppContextHolder.dramaHelper().runTask(ResultTask(self, 1))
        }
    }

}
