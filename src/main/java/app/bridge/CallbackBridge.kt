/*
 * A single adapter class plays many callback roles, such as crop gestures, ad dialogs, feedback
 * and logout results, drama list loading, asset and URI loading, event JSON packing and HTTP
 * requests. Each instance's integer `type` picks the branch that every overridden method takes,
 * and `target` is cast to the object that branch expects. The context constructor also installs,
 * once per process, a main-looper message monitor and publishes it in `crashConfig`, which the
 * companion report builders read. The companion keeps a lazily created singleton whose
 * `SwitchRunnable` target backs a file-based native crash counter, so `getInstance` must run
 * before the counter helpers do anything.
 */
package app.bridge

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Printer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.bits.BitArray
import app.bits.BitOperation
import app.buffer.RecordBuffer
import app.callback.CallbackAdapter
import app.common.MonitorTask
import app.common.ServiceClient
import app.common.TextJoiner
import app.config.ConfigHolder
import app.crop.ScrollingListener
import app.dialog.AdCloseDialog
import app.dialog.CalendarDialog
import app.ads.AdCloseListener
import app.dialog.RewardDialogHelper
import app.dialog.TipDialog
import app.dialog.ConfirmCallback
import app.drama.ContentType
import app.drama.DramaAdManager
import app.drama.DramaSdkManager
import app.drama.GnPageController
import app.drama.DramaHelper
import app.device.DeviceIdStore
import app.drama.PlayStatusCallback
import app.drama.ResultCallback as ResultListener
import app.errors.ResultCallback
import app.event.RequestEndEvent
import app.feedback.EmptyClickAction
import app.image.ImageLoader
import app.io.FileHelper
import app.json.JsonProvider
import app.loader.AssetFetcherProvider
import app.loader.AssetResourceLoader
import app.loader.LoaderFactory
import app.loader.Loader
import app.loader.LoaderRegistry
import app.loader.UriFetcherLoader
import app.loader.UriFetcherProvider
import app.log.AppLogContext
import app.log.AppLogEngine
import app.log.AppSupport
import app.log.BaseEvent
import app.log.CustomEvent
import app.log.EventV3
import app.log.EventV3Compat
import app.log.LaunchEvent
import app.log.NetworkException
import app.log.ProfileEvent
import app.log.RequestBeginEvent
import app.log.RequestEncryptor
import app.log.ResponseChecker
import app.log.TerminateEvent
import app.log.TraceEvent
import app.feed.DramaListCallback
import app.text.ResolveOptions
import app.monitor.NetMonitor
import app.net.HttpRequester
import app.net.HttpResponseException
import prefs.SpStore
import app.reward.AppViewModels
import app.reward.AppStore
import app.reward.SearchHotItem
import app.device.KeyValueStore
import app.result.LogoutListener
import app.tasks.SwitchRunnable
import app.util.AppUtils
import app.text.StringResolver
import com.apm.insight.nativecrash.NativeImpl
import com.bumptech.glide.load.data.DataFetcher
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.iface.INovMiddlePageAdProvider
import com.bytedance.sdk.nov.api.widget.AbsNovBaseView
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.base.BaseActivity
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.gnsdk.GnAdPageView
import com.kq.bjmfdj.ui.main.MainActivity
import com.kq.bjmfdj.ui.setting.SettingFragment
import androidx.fragment.app.Fragment
import com.kq.bjmfdj.ui.setting.feedback.FeedBackFragment
import com.kq.bjmfdj.ui.setting.logout.LogoutFragment
import com.kq.bjmfdj.ui.splash.SplashActivity
import com.kq.bjmfdj.ui.theater.TheaterFragment
import com.kq.bjmfdj.ui.userInfo.UserinfoFragment
import com.kq.bjmfdj.utils.view.RoundedImageView
import com.sh.jgdj.R
import j7.TheaterActionListener
import com.yalantis.ucrop.PictureMultiCuttingActivity
import com.yalantis.ucrop.UCropActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Arrays
import java.util.Locale
import java.util.Stack
import java.util.UUID
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection

/**
 * Methods cast `target` to the class their branch expects, so an instance built with a `type` that
 * does not match its `target` fails with ClassCastException on its first call. The type values
 * used here are 2 for the multi-cutting crop activity, 6 and 7 for loaders, 9 for feedback, 10 for
 * logout, 11 for event JSON, 13 for splash, 14 and 15 for ad dialogs, 16 for reward, 19 for logout
 * results and 21 for result lists.
 */
class CallbackBridge : StringResolver, ImageLoader, LoaderFactory, AssetFetcherProvider, UriFetcherProvider,
    DeviceIdStore, AdCloseListener, ScrollingListener, ResultListener, JsonProvider, ConfirmCallback,
    INovMiddlePageAdProvider, INovCallback<Any?>, HttpRequester, DramaListCallback, PlayStatusCallback, LogoutListener {

    /**
     * Set once in each constructor and read by every `when` below, so it fixes the role for the
     * object's whole life.
     */
    @JvmField
    val type: Int

    /**
     * The object the chosen role acts on. The constructor taking only a type leaves it null for
     * type 4.
     */
    @JvmField
    var target: Any? = null

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Builds the type 0 singleton whose `SwitchRunnable` target the companion crash counter uses.
     * When `GlobalState.t` is set, it also sets up the looper monitor.
     */
    constructor(context: Context) {
        type = 0
        target = SwitchRunnable(context)
        if (com.apm.insight.GlobalState.t) {
            // The -1 values mark start time, CPU ticks and thread as not yet measured.
            // `buildReport` subtracts `startTime` and `startCpuTicks` as they stand, and skips the
            // CPU reading while `threadId` is negative.
            val monitor = LooperMonitor()
            monitor.messageCount = 0
            monitor.slowCount = 0
            monitor.bufferSize = 200
            monitor.startUptime = -1L
            monitor.startTime = -1L
            monitor.threadId = -1
            monitor.startCpuTicks = -1L
            monitor.started = false
            MonitorTask(11, monitor)
            // Published before the `started` check, so `buildReport` and `collectReports` stop
            // returning null from here on.
            crashConfig = monitor
            // The `started` flag keeps the setup below to one run per monitor. On that run
            // `bufferSize` goes from 200 to 300.
            if (!monitor.started) {
                monitor.started = true
                monitor.bufferSize = 300
                // The record history holds up to 100 entries, and `collectReports` turns its
                // snapshot into JSON.
                val buffer = RecordBuffer()
                buffer.records = ArrayList()
                buffer.capacity = 100
                monitor.history = buffer
                monitor.dispatchListener = LooperDispatchListener(monitor)
                // `LooperObserver.installed` and `AppUtils.printerInstalled` are process-wide
                // flags, so the dispatcher and the looper printer are created at most once,
                // however many monitors are built.
                if (!LooperObserver.installed) {
                    LooperObserver.installed = true
                    LooperObserver.dispatcher = MessageDispatcher()
                    if (!AppUtils.printerInstalled) {
                        AppUtils.printerInstalled = true
                        val looperPrinter = LooperPrinter()
                        looperPrinter.printers = ArrayList()
                        ArrayList<Any>()
                        looperPrinter.dispatchers = ArrayList()
                        looperPrinter.hasDispatchers = false
                        AppUtils.looperPrinter = looperPrinter
                        // Keep the printer that was already installed on the main looper
                        var printer: Printer? = null
                        try {
                            // Reflection reads the main Looper's private `mLogging` printer. Any
                            // failure leaves `printer` null, and only the new printer is then
                            // installed.
                            val declaredField = Class.forName("android.os.Looper").getDeclaredField("mLogging")
                            declaredField.isAccessible = true
                            printer = declaredField.get(Looper.getMainLooper()) as Printer?
                        } catch (e: Exception) {
                        }
                        // The existing printer is kept in `printers` before `setMessageLogging`
                        // below replaces it on the looper.
                        if (printer != null) {
                            AppUtils.looperPrinter.printers.add(printer)
                        }
                        // Looper calls its logging printer before and after dispatching each
                        // message, which is how `LooperPrinter` sees every main-thread message.
                        Looper.getMainLooper().setMessageLogging(AppUtils.looperPrinter)
                    }
                    val dispatcher = LooperObserver.dispatcher
                    // The `contains` check keeps the dispatcher from being registered twice, and
                    // `hasDispatchers` turns true once at least one is present.
                    if (dispatcher != null && !AppUtils.looperPrinter.dispatchers.contains(dispatcher)) {
                        AppUtils.looperPrinter.dispatchers.add(dispatcher)
                        AppUtils.looperPrinter.hasDispatchers = true
                    }
                }
                val listener = monitor.dispatchListener
                val listeners = LooperObserver.listeners
                // `listeners` is a shared static list, so additions lock on the list itself. Any
                // code iterating it must take the same lock.
                synchronized(listeners) {
                    listeners.add(listener)
                }
                com.bumptech.glide.c.a(com.bumptech.glide.c.b())
            }
        }
    }

    /**
     * Type 4 keeps a null target, and every other type gets a fresh empty Stack.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            4 -> {
            }
            else -> target = Stack<Any>()
        }
    }

    /**
     * Only the callback is stored. The DramaSdkManager argument is not kept.
     */
    constructor(request: DramaSdkManager, callback: ResultCallback) {
        type = 19
        target = callback
    }

    /** The DJX logout outcome of type 19: the ResultCallback hears false as well as true. */
    fun onStateChanged(loggedOut: Boolean) {
        // Passing true through `onResult` reaches its type 19 branch, which forwards only true.
        // False would be dropped there, so it goes straight to the callback.
        if (loggedOut) onResult(true) else (target as ResultCallback).onResult(false)
    }

    /**
     * The value must be a String, or the cast throws ClassCastException.
     */
    override fun isValid(value: Any?): Boolean {
        return AppUtils.isValid(value as String)
    }

    /**
     * Marks the helper as loaded even on failure. `drama` is left unchanged, so readers see no new
     * drama.
     */
    override fun onError(message: String) {
        (target as DramaHelper).loaded = true
    }

    /**
     * Only the first list element is used, and an empty list or a null first element changes
     * nothing beyond `loaded`. The SearchHotItem is built only while `currentItem` is null, so
     * later successes reuse the first item and only re-deliver it to `viewType`.
     */
    override fun onSuccess(djxDramas: List<*>) {
        val loader = target as DramaHelper
        loader.loaded = true
        if (!djxDramas.isEmpty() && djxDramas[0] != null) {
            val drama = djxDramas[0] as DJXDrama?
            loader.drama = drama
            // `loaded` was set just above, so in effect this only checks that the cast drama is
            // non-null.
            if (loader.loaded && drama != null) {
                if (loader.currentItem == null) {
                    // The description joins `drama.index` with the two fixed text pieces through
                    // `TextJoiner.concat`.
                    val description = TextJoiner.concat(drama.index, "上次观看到第", "集")
                    val coverImage = loader.drama!!.coverImage
                    val title = loader.drama!!.title
                    loader.currentItem = SearchHotItem(coverImage, title, "", description)
                    val actionTime = loader.drama!!.actionTime
                    loader.currentItem!!.contentType = ContentType.DJ
                    loader.currentItem!!.drama = loader.drama
                }
                val item = loader.currentItem
                if (item != null) {
                    loader.viewType?.onResult(item)
                }
            }
        }
    }

    /**
     * Writes under the key "clientudid", the same key that `getDeviceId` reads, and both need a
     * KeyValueStore target.
     */
    override fun saveDeviceId(value: Any?) {
        val text = value as String
        (target as KeyValueStore).putString("clientudid", text)
    }

    /**
     * Type 21 passes the error text to its ResultCallback, and every other type reports false to a
     * ServiceClient target.
     */
    override fun onError(error: DJXError) {
        when (type) {
            21 -> (target as ResultCallback).onError(error.toString())
            else -> (target as ServiceClient).onResult(false)
        }
    }

    override fun isSame(first: Any?, second: Any?): Boolean {
        return AppUtils.matches(first as String, second as String)
    }

    override fun getDeviceId(): String? {
        return (target as KeyValueStore).getString("clientudid")
    }

    /**
     * `postValue` may be called from any thread, and LiveData delivers the list to observers on
     * the main thread.
     */
    override fun onCsjListLoaded(csjList: ArrayList<*>) {
        (target as GnTheGetViewModel).csjListData.postValue(csjList)
    }

    /**
     * Mirrors `onError`: type 21 expects `data` to be a List, and other types expect a Boolean.
     * `others` is ignored.
     */
    override fun onSuccess(data: Any?, others: DJXOthers?) {
        when (type) {
            21 -> (target as ResultCallback).onSuccess(data as List<*>)
            else -> (target as ServiceClient).onResult(data as Boolean)
        }
    }

    private fun ignore(value: Any?) {}

    /**
     * Type 2 drives the multi-cutting activity's crop view `G`, and any other type drives the
     * single-crop activity's view `C`.
     */
    override fun fitCropBounds() {
        when (type) {
            2 -> (target as PictureMultiCuttingActivity).G.setImageToWrapCropBounds(true)
            else -> (target as UCropActivity).C.setImageToWrapCropBounds(true)
        }
    }

    /**
     * Types 14 and 15 show the optional ad view and the close button of their dialog, and other
     * types do nothing. `hideAdClose` is the counterpart.
     */
    override fun showAdClose(ad: Any?) {
        when (type) {
            14 -> {
                val dialog = target as AdCloseDialog
                val adView = dialog.adView
                if (adView != null) {
                    adView.visibility = View.VISIBLE
                }
                dialog.findViewById<View>(R.id.imgAdClose).visibility = View.VISIBLE
            }
            15 -> {
                val dialog = target as CalendarDialog
                val adView = dialog.adView
                if (adView != null) {
                    adView.visibility = View.VISIBLE
                }
                dialog.findViewById<View>(R.id.imgAdClose).visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Builds a Message with `arg1` = 1 and calls `handleMessage` directly on the calling thread
     * instead of sending it through the handler's queue.
     */
    fun onSettingsChanged() {
        (target as SettingFragment).handler.handleMessage(Message().apply { arg1 = 1 })
    }

    /**
     * Gives Glide a stream fetcher that opens `uri` through the ContentResolver held in `target`.
     * `createLoader`'s default branch hands this bridge to `UriFetcherLoader` as the provider.
     */
    override fun fetcherFor(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    /**
     * A fixed interval of 3 is reported to the novel SDK for placing middle-page ads.
     */
    override fun getPageInterval(): Int {
        return 3
    }

    /**
     * Inflates the ad layout into a new GnAdPageView and stores its FrameLayout container. This
     * bridge is registered with DramaAdManager under the string form of `contentLayout`'s hash
     * code, so a lookup must use the same layout object. A DispatchRunnable carrying the
     * controller and view is then handed to the ad manager's `post`.
     */
    override fun getView(): AbsNovBaseView {
        val controller = target as GnPageController
        val gnActivity: BaseActivity = controller.gnActivity
        val gnAdPageView = GnAdPageView(gnActivity)
        View.inflate(gnAdPageView.context, R.layout.framelayout_gn_middle_ad, gnAdPageView)
        val container = gnAdPageView.findViewById<View>(R.id.fl_ad_container)
        gnAdPageView.adContainer = container as FrameLayout
        AppSupport.adManager()
        val key = "" + gnAdPageView.contentLayout.hashCode()
        DramaAdManager.register(key, this, false)
        AppSupport.adManager().post(androidx.constraintlayout.motion.widget.DispatchRunnable(23, controller, gnAdPageView))
        return gnAdPageView
    }

    /**
     * Type 11 turns a BaseEvent into packed JSON with type and local id markers added, and every
     * other type reports the app id and main-process flag of an AppLogContext.
     */
    override fun toJson(): JSONObject {
        return when (type) {
            11 -> {
                val event = target as BaseEvent
                val source = event.toPackJson()
                val json = JSONObject()
                AppSupport.copyJson(source, json)
                try {
                    json.put("", event.payload)
                    // Subclasses are matched in order, and anything unlisted gets an empty type. A
                    // CustomEvent's category is uppercased with Locale.ROOT, so "page" becomes
                    // "PAGE" whatever the device locale.
                    val typeStr = when (event) {
                        is EventV3, is EventV3Compat -> "EVENT_V3"
                        is CustomEvent -> event.category.uppercase(Locale.ROOT)
                        is LaunchEvent -> "LAUNCH"
                        is TerminateEvent -> "TERMINATE"
                        is ProfileEvent -> "PROFILE"
                        is TraceEvent -> "TRACE"
                        else -> ""
                    }
                    // On a JSONException the object is still returned, holding whatever was put
                    // before the failure.
                    json.put("\$\$EVENT_TYPE", typeStr)
                    json.put("\$\$EVENT_LOCAL_ID", event.localId)
                } catch (e: JSONException) {
                }
                json
            }
            else -> {
                val appLogContext = target as AppLogContext
                val jSONObject = JSONObject()
                // Any Throwable is swallowed, so the result may lack one or both keys.
                try {
                    jSONObject.put("appId", appLogContext.engine.appId)
                    jSONObject.put("isMainProcess", appLogContext.processInfo.isMainProcess())
                } catch (e: Throwable) {
                }
                jSONObject
            }
        }
    }

    /**
     * Each type reads `result` differently: types 9, 16 and 19 expect a Boolean, and the default
     * branch expects a SearchHotItem.
     */
    override fun onResult(result: Any?) {
        when (type) {
            9 -> {
                // ========== 反馈箱提交成功 ==========
                if (result as Boolean) {
                    val fragment = target as FeedBackFragment
                    val title = fragment.getString(R.string.feedback_success_title)
                    val msg = fragment.getString(R.string.feedback_success_message)
                    val onClickPositive = EmptyClickAction.INSTANCE
                    // The success dialog appears only if there is a top activity. Otherwise the
                    // success passes without any UI.
                    val activity = AppSupport.topActivity()
                    if (activity != null) {
                        val dialog = TipDialog(activity)
                        dialog.title = title
                        dialog.hideCancel()
                        dialog.setMessage(msg)
                        dialog.onClickListener = CallbackAdapter(14, onClickPositive)
                        dialog.show()
                    }
                }
            }
            16 -> {
                // When the result is true, the reward dialog is shown if hidden. An ad is loaded
                // into its container only if it is now showing, `autoLoadAd` is set and a
                // container exists. Event 116 is tracked for every true result, even when the
                // dialog is null.
                if (result as Boolean) {
                    val helper = target as RewardDialogHelper
                    val dialog = helper.dialog
                    if (dialog != null) {
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                        if (dialog.isShowing && helper.autoLoadAd) {
                            // `helper.dialog` is read again, so the ad is loaded against whatever
                            // dialog the helper holds at this point.
                            val currentDialog = helper.dialog
                            if (currentDialog != null) {
                                val adContainer = currentDialog.adContainer
                                if (adContainer != null) {
                                    val context = currentDialog.context
                                    helper.adLoader.load("", context, adContainer, true, 0)
                                }
                            }
                        }
                    }
                    AppStore.track(116, AppViewModels.current, null)
                }
            }
            19 -> {
                // Only true is forwarded here. `onStateChanged` delivers false itself.
                if (result as Boolean) {
                    (target as ResultCallback).onResult(true)
                }
            }
            else -> {
                // The item is stored on the fragment even when the bottom bar is not filled. The
                // bar is filled only while the fragment is added and not yet initialized, and
                // `binding` must be non-null at that point.
                val item = result as SearchHotItem
                val fragment = target as TheaterFragment
                fragment.searchHotItem = item
                ConfigHolder.instance.value
                if (fragment.isAdded && !fragment.isInitialized) {
                    val binding = fragment.binding!!
                    val layoutView = binding.bottomLayout.bottomLayout
                    if (fragment.searchHotItem != null) {
                        val picUrl = fragment.searchHotItem!!.imageUrl
                        val icon = layoutView.findViewById<RoundedImageView>(R.id.img_icon)
                        if (icon != null) {
                            // An empty image URL skips the cover task, leaving the icon as it is.
                            if (picUrl.length != 0) {
                                AppSupport.adManager().execute(androidx.room.CoverOrDramaTask(icon, layoutView, picUrl))
                            }
                        }
                        val title = layoutView.findViewById<TextView>(R.id.tv_title)
                        title.text = fragment.searchHotItem!!.title
                        val popularity = layoutView.findViewById<TextView>(R.id.tv_type)
                        popularity.text = fragment.searchHotItem!!.typeText
                        val priceText = layoutView.findViewById<TextView>(R.id.tv_des)
                        priceText.text = fragment.searchHotItem!!.description

                        // The same back listener is set on the whole bar and on each child view,
                        // so a tap anywhere on it does the same thing. Only the close image gets
                        // its own TheaterActionListener.
                        val clickListener = fragment.backListener
                        layoutView.setOnClickListener(clickListener)
                        layoutView.findViewById<TextView>(R.id.tv_resume).setOnClickListener(clickListener)
                        layoutView.findViewById<TextView>(R.id.tv_title).setOnClickListener(clickListener)
                        layoutView.findViewById<TextView>(R.id.tv_type).setOnClickListener(clickListener)
                        layoutView.findViewById<TextView>(R.id.tv_des).setOnClickListener(clickListener)
                        layoutView.findViewById<View>(R.id.img_icon).setOnClickListener(clickListener)
                        layoutView.findViewById<ImageView>(R.id.img_close)
                            .setOnClickListener(TheaterActionListener(fragment, 1))
                        layoutView.visibility = View.VISIBLE
                        fragment.isInitialized = true  // 关键！防重复执行
                    }
                }
            }
        }
    }

    /**
     * Type 6 builds an asset loader that uses this bridge as its fetcher provider through
     * `assetFetcher`. Type 7 wraps the registry's Uri to AssetFileDescriptor loader for resource
     * IDs. Other types build a UriFetcherLoader backed by `fetcherFor`.
     */
    override fun createLoader(registry: LoaderRegistry): Loader {
        return when (type) {
            6 -> {
                val assetManager = target as AssetManager
                AssetResourceLoader(assetManager, this)
            }
            7 -> {
                val loader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                AssetResourceLoader(resources, loader)
            }
            else -> UriFetcherLoader(this)
        }
    }

    /**
     * Type 2 resets the multi-cutting view `G`, and any other type resets the single-crop view
     * `C`.
     */
    override fun resetCrop() {
        when (type) {
            2 -> (target as PictureMultiCuttingActivity).G.f()
            else -> (target as UCropActivity).C.f()
        }
    }

    /**
     * Type 10 logs out on either button, since `onNegative` does the same. Type 13 finishes the
     * splash screen. Other types store the text in the user-info view model before asking the
     * fragment to update.
     */
    override fun onPositive(positive: String) {
        when (type) {
            10 -> LogoutFragment.logout(target as LogoutFragment)
            13 -> (target as SplashActivity).finish()
            else -> {
                val fragment = target as UserinfoFragment
                val viewModel = fragment.mUserinfoViewModel
                viewModel.editValue.value = positive
                fragment.updateUserInfo()
            }
        }
    }

    override fun hideAdClose() {
        when (type) {
            14 -> {
                val dialog = target as AdCloseDialog
                val adView = dialog.adView
                if (adView != null) {
                    adView.visibility = View.GONE
                }
                dialog.findViewById<View>(R.id.imgAdClose).visibility = View.GONE
            }
            15 -> {
                val dialog = target as CalendarDialog
                val adView = dialog.adView
                if (adView != null) {
                    adView.visibility = View.GONE
                }
                dialog.findViewById<View>(R.id.imgAdClose).visibility = View.GONE
            }
            else -> {
                val frame = target as FrameLayout
                if (frame.parent is ViewGroup) {
                    val parent = frame.parent as ViewGroup
                    parent.removeView(frame)
                }
            }
        }
    }

    override fun onNegative(negative: String) {
        when (type) {
            10 -> LogoutFragment.logout(target as LogoutFragment)
            // The negative button on the splash screen records the agreement flag, starts usage
            // timing and moves on. `apply` writes the flag in the background, so navigation does
            // not wait for it.
            13 -> {
                val activity = target as SplashActivity
                SpStore.get("").preferences.edit().putBoolean("preference_agreement_shown", true).apply()
                val startTime = System.currentTimeMillis()
                GnApplication.usageTracker.startTime = startTime
                Log.i("", "AppUsageTracker --> 开始记录 startTime = $startTime")
                activity.initTracking()
                activity.navigateToNextScreen()
            }
            else -> {
                val fragment = target as UserinfoFragment
                val viewModel = fragment.mUserinfoViewModel
                viewModel.editValue.value = negative
                fragment.updateUserInfo()
            }
        }
    }

    /**
     * The scroll delta maps linearly onto the scale range. For example, with min 1, max 4 and
     * delta 500, the step is 3 / 15000 × 500 = 0.1. A positive delta passes the new absolute
     * scale, and a negative one passes its ratio to the current scale, but only if the result is
     * not below `minScale`. Other types pass delta / 42 to `C.i`, so a delta of 84 becomes 2.
     */
    override fun zoomBy(delta: Float) {
        when (type) {
            2 -> {
                val activity = target as PictureMultiCuttingActivity
                if (delta > 0.0f) {
                    val view = activity.G
                    val currentScale = view.currentScale
                    val scale = (activity.G.maxScale - activity.G.minScale) / 15000.0f * delta + currentScale
                    val rect = view.p
                    view.k(scale, rect.centerX(), rect.centerY())
                } else {
                    val view = activity.G
                    val currentScale = view.currentScale
                    val scale = (activity.G.maxScale - activity.G.minScale) / 15000.0f * delta + currentScale
                    val rect = view.p
                    val centerX = rect.centerX()
                    val centerY = rect.centerY()
                    if (scale >= view.minScale) {
                        view.j(scale / view.currentScale, centerX, centerY)
                    }
                }
            }
            else -> (target as UCropActivity).C.i(delta / 42.0f)
        }
    }

    /**
     * Reopens MainActivity with CLEAR_TOP and the `isFinish` extra. `requireActivity` throws if
     * the fragment is not attached.
     */
    override fun logoutUpdate() {
        Log.i("", "logoutUpdate --- --- 退出更新 --- ")
        val frag = target as Fragment
        val intent = Intent(frag.requireActivity(), MainActivity::class.java)
        intent.putExtra("isFinish", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        frag.startActivity(intent)
    }

    override fun assetFetcher(assetManager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path)
    }

    /**
     * Without options, the text is returned unchanged. With options, the resolver's result must be
     * a String or null.
     */
    override fun resolveString(value: Any?, key: String, transformer: ResolveOptions?): String? {
        val text = value as String
        return if (transformer != null) transformer.resolve(text, key, this) as String? else text
    }

    /**
     * Applies the bit operations held in [target] to a 40-bit state and returns its first 5 bytes.
     */
    fun encode(bytes: ByteArray): ByteArray {
        // The adapter wraps the 40-bit state, and `toByteArray` is the only way that state is
        // serialized here.
        val adapter = CallbackAdapter(2)
        val bits = BitArray(40)
        adapter.obj = bits
        var highestBit = 0
        BitArray.checkRange(0, 40)
        if (bits.wordsInUse < 1) {
            bits.ensureCapacity(1)
            bits.wordsInUse = 1
        }
        // All 40 state bits start set.
        bits.words[0] = bits.words[0] or 0xffffffffffL
        val length = bytes.size
        val operations = target as Array<BitOperation>
        // The buffer holds the input, then 5 bytes of initial state, then 5 bytes after each
        // operation. For example, 3 input bytes and 2 operations give (2 + 1) × 5 + 3 = 18 bytes:
        // the initial state at 3, then operation states at 8 and 13.
        val total = (operations.size + 1) * 5 + length
        if (bytes.size == 0) {
            throw IllegalArgumentException("original array should not be null or empty")
        }
        if (total < 0) {
            throw IllegalArgumentException("length should be more than zero!")
        }
        // `copyOf` pads with zeros up to `total`, leaving room for the state snapshots.
        val buffer = Arrays.copyOf(bytes, total)
        val initial = adapter.toByteArray()
        AppUtils.copyInto(buffer, bytes.size, initial)
        var index = 0
        while (index < operations.size) {
            val operation = operations[index]
            val sourceLength = bytes.size
            // Incrementing first makes operation k (counting from 1) read and then write at k × 5
            // + input length. `extract` reads that slot before this operation's snapshot
            // overwrites it.
            index++
            val position = index * 5 + sourceLength
            val operand = operation.extract(position, buffer)
            val offset = operation.offset
            val count = operation.length
            val op = operation.op
            var end = offset + count
            val state = adapter.obj as BitArray
            BitArray.checkRange(offset, end)
            var used = state.wordsInUse
            // `highestBit` becomes one past the highest set bit of the state, and it is reset to 0
            // after each operation so that an empty state gives 0.
            if (used != 0) {
                used--
                highestBit = 64 - java.lang.Long.numberOfLeadingZeros(state.words[used]) + used * 64
            }
            val slice: BitArray
            // Copies state bits from `offset` up to `end`, capped at `highestBit`, into a new
            // array starting at bit 0. Negative shift counts rely on JVM masking to the low six
            // bits, so with offset 10 each word is `word ushr 10 or next shl 54`.
            if (highestBit > offset && offset != end) {
                if (end > highestBit) {
                    end = highestBit
                }
                val sliceLength = end - offset
                slice = BitArray(sliceLength)
                val lastWord = (sliceLength - 1) shr 6
                val sliceWords = lastWord + 1
                val shift = offset and 0x3f
                val aligned = shift == 0
                var targetWord = 0
                var sourceWord = 0
                while (targetWord < lastWord) {
                    slice.words[targetWord] = if (aligned) {
                        state.words[sourceWord]
                    } else {
                        (state.words[sourceWord] ushr offset) or (state.words[sourceWord + 1] shl -offset)
                    }
                    targetWord++
                    sourceWord++
                }
                // Keeps the bits below `end` in its last word. When `end` is a multiple of 64, the
                // shift count is 0 and the mask is all ones.
                val mask = -1L ushr -end
                end--
                val lastValue: Long
                // When the last bit falls at a lower in-word position than `offset`, the final
                // slice word spans two source words and must be combined from both.
                if ((end and 0x3f) < shift) {
                    val low = state.words[sourceWord] ushr offset
                    sourceWord++
                    lastValue = low or ((state.words[sourceWord] and mask) shl -offset)
                } else {
                    lastValue = (state.words[sourceWord] and mask) ushr offset
                }
                slice.words[lastWord] = lastValue
                slice.wordsInUse = sliceWords
                slice.recalculateWordsInUse()
            } else {
                // An empty slice is used when `offset` lies at or beyond the state's length, or
                // when the range is empty.
                slice = BitArray(0)
            }
            // The op codes are 0 for AND, 1 for XOR, 2 for AND-NOT and 3 for OR, and any other
            // value falls back to XOR, like the `BitSet` methods of the same names.
            if (op != 0) {
                if (op != 1) {
                    if (op != 2) {
                        if (op != 3) {
                            slice.xor(operand)
                        } else if (slice !== operand) {
                            val min = Math.min(slice.wordsInUse, operand.wordsInUse)
                            val sliceInUse = slice.wordsInUse
                            val operandInUse = operand.wordsInUse
                            if (sliceInUse < operandInUse) {
                                slice.ensureCapacity(operandInUse)
                                slice.wordsInUse = operand.wordsInUse
                            }
                            for (i in 0 until min) {
                                slice.words[i] = slice.words[i] or operand.words[i]
                            }
                            // OR copies the operand words past the shared length, because the
                            // slice had none there.
                            if (min < operand.wordsInUse) {
                                System.arraycopy(operand.words, min, slice.words, min, slice.wordsInUse - min)
                            }
                        }
                    } else {
                        var i = Math.min(slice.wordsInUse, operand.wordsInUse) - 1
                        while (i >= 0) {
                            slice.words[i] = slice.words[i] and operand.words[i].inv()
                            i--
                        }
                        slice.recalculateWordsInUse()
                    }
                } else {
                    slice.xor(operand)
                }
            } else if (slice !== operand) {
                // AND first trims the slice to the operand's word count, since bits past the
                // operand are cleared by AND anyway.
                while (true) {
                    var inUse = slice.wordsInUse
                    if (inUse <= operand.wordsInUse) {
                        break
                    }
                    inUse--
                    slice.wordsInUse = inUse
                    slice.words[inUse] = 0L
                }
                for (i in 0 until slice.wordsInUse) {
                    slice.words[i] = slice.words[i] and operand.words[i]
                }
                slice.recalculateWordsInUse()
            }
            // Writes the `count` result bits back into the state starting at `offset`. Bits past
            // the slice's length read as 0 and so clear the state bit. `1L shl targetBit` uses the
            // position within its word.
            for (bit in 0 until count) {
                val targetBit = offset + bit
                if (bit < 0) {
                    throw IndexOutOfBoundsException(TextJoiner.prefixed(bit, "bitIndex < 0: "))
                }
                val word = bit shr 6
                if (word < slice.wordsInUse && (slice.words[word] and (1L shl bit)) != 0L) {
                    if (targetBit < 0) {
                        throw IndexOutOfBoundsException(TextJoiner.prefixed(targetBit, "bitIndex < 0: "))
                    }
                    val targetWordIndex = targetBit shr 6
                    val needed = targetWordIndex + 1
                    if (state.wordsInUse < needed) {
                        state.ensureCapacity(needed)
                        state.wordsInUse = needed
                    }
                    state.words[targetWordIndex] = state.words[targetWordIndex] or (1L shl targetBit)
                } else {
                    if (targetBit < 0) {
                        throw IndexOutOfBoundsException(TextJoiner.prefixed(targetBit, "bitIndex < 0: "))
                    }
                    val targetWordIndex = targetBit shr 6
                    if (targetWordIndex < state.wordsInUse) {
                        state.words[targetWordIndex] = (1L shl targetBit).inv() and state.words[targetWordIndex]
                        state.recalculateWordsInUse()
                    }
                }
            }
            // Snapshots the state into this operation's 5-byte slot.
            AppUtils.copyInto(buffer, position, adapter.toByteArray())
            highestBit = 0
        }
        // Only the first 5 bytes of the final state are returned, matching the 40-bit width.
        return Arrays.copyOf(adapter.toByteArray(), 5)
    }

    /**
     * Method 0 sends a GET and method 1 a POST, and any other value logs an error and returns
     * null. Response type 0 reads a JSON text body and returns it as UTF-8 bytes, and any other
     * type returns the raw body. A non-200 status throws HttpResponseException, and a socket
     * timeout becomes NetworkException 408.
     */
    @Throws(HttpResponseException::class)
    fun request(
        method: Byte, url: String?, body: JSONObject?,
        headers: HashMap<String?, String?>?, responseType: Byte, encrypt: Boolean, timeout: Int
    ): ByteArray? {
        val client = target as ServiceClient
        val logger = (client.appLog as AppLogEngine).logger
        val urlArgs: Array<Any?> = arrayOf(url)
        var httpURLConnection: HttpURLConnection? = null
        logger.debug(11, null, "Start request http url: {}", *urlArgs)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val currentTimeMillis = System.currentTimeMillis()
        // The same id tags both the begin and the end event of this call, so observers can pair
        // them.
        val uuid = UUID.randomUUID().toString()
        var bArr = ByteArray(0)
        var dataOutputStream: DataOutputStream? = null
        var bufferedReader: BufferedReader? = null
        var inputStream: InputStream? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        try {
            val requestUrl = URL(url)
            httpURLConnection = requestUrl.openConnection() as HttpURLConnection
            // HTTPS connections use the init config's socket factory when one is set, and the
            // platform default otherwise.
            if (httpURLConnection is HttpsURLConnection) {
                val initConfig = (client.appLog as AppLogEngine).initConfig
                if (initConfig != null) {
                    val sslSocketFactory = initConfig.sslSocketFactory
                    if (sslSocketFactory != null) {
                        httpURLConnection.sslSocketFactory = sslSocketFactory
                        (client.appLog as AppLogEngine).logger.debug(
                            11, null, "use sslSocketFactory: {}",
                            sslSocketFactory
                        )
                    }
                }
            }
            // A timeout of zero or less leaves the connection's default timeouts in place.
            if (timeout > 0) {
                httpURLConnection.connectTimeout = timeout
                httpURLConnection.readTimeout = timeout
            }
            if (method.toInt() == 0) {
                httpURLConnection.doOutput = false
                httpURLConnection.requestMethod = "GET"
            } else if (method.toInt() == 1) {
                httpURLConnection.doOutput = true
                httpURLConnection.requestMethod = "POST"
            } else {
                (client.appLog as AppLogEngine).logger.error(11, null, "Unknown method")
                return null
            }
            if (!headers!!.isEmpty()) {
                // Entries with an empty key or value are skipped with a warning instead of being
                // sent.
                for (entry in headers.entries) {
                    if (!TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.value)) {
                        httpURLConnection.addRequestProperty(entry.key, entry.value)
                    } else {
                        (client.appLog as AppLogEngine).logger.warn(11, null, "Header key is empty")
                    }
                }
            }
            // Because the caller sets Accept-Encoding itself, HttpURLConnection does not unzip the
            // body, so both read paths below check `contentEncoding` and wrap the stream in
            // GZIPInputStream.
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
            if (AppSupport.hasEventObserver) AppSupport.notifyEvent(
                "do_request_begin",
                RequestBeginEvent(
                    client, httpURLConnection, uuid,
                    url, body, method, currentTimeMillis
                )
            )
            // The body is encrypted when `encrypt` is set, and is plain UTF-8 JSON otherwise. A
            // null or empty payload leaves the output stream unopened.
            var payload: ByteArray? = null
            if (body != null) {
                val bodyText = body.toString()
                payload = if (encrypt) (client.encryptor as RequestEncryptor).encrypt(bodyText)
                else bodyText.toByteArray(Charsets.UTF_8)
            }
            if (payload == null || payload.size <= 0) {
                dataOutputStream = null
            } else {
                val outputStream = DataOutputStream(httpURLConnection.outputStream)
                dataOutputStream = outputStream
                outputStream.write(payload)
                outputStream.flush()
            }
            // Reading `responseCode` sends the request and waits for the status line.
            val responseCode = httpURLConnection.responseCode
            val responseTime = System.currentTimeMillis()
            (client.appLog as AppLogEngine).logger.debug(
                11, null,
                "http response:{} message:{}", responseCode,
                httpURLConnection.responseMessage
            )
            NetMonitor.reportResponse(
                (client.appLog as AppLogEngine).monitor,
                requestUrl, elapsedRealtime, responseCode, httpURLConnection.responseMessage
            )
            // The end event is sent before the throw. The catch below rethrows
            // HttpResponseException, so callers see the status code.
            if (responseCode != 200) {
                val responseMessage = httpURLConnection.responseMessage
                if (AppSupport.hasEventObserver) AppSupport.notifyEvent(
                    "do_request_end",
                    RequestEndEvent(
                        client, uuid, responseCode, null,
                        responseMessage, responseTime, httpURLConnection
                    )
                )
                throw HttpResponseException(responseCode, httpURLConnection.responseMessage)
            }
            if (responseType.toInt() == 0) {
                // An unknown length reports -1 and so passes this check. A declared length of
                // 10240 or more logs a warning and returns the empty array.
                if (httpURLConnection.contentLength < 10240) {
                    val textStream = httpURLConnection.inputStream
                    val reader = if ("gzip".equals(httpURLConnection.contentEncoding, true)) {
                        BufferedReader(InputStreamReader(GZIPInputStream(textStream)))
                    } else {
                        BufferedReader(InputStreamReader(textStream))
                    }
                    bufferedReader = reader
                    // `available` is only a capacity hint. The loop reads until the end and adds
                    // "\n" after every line.
                    val sb = StringBuilder(textStream.available())
                    while (true) {
                        val readLine = reader.readLine() ?: break
                        sb.append(readLine)
                        sb.append("\n")
                    }
                    (client.appLog as AppLogEngine).logger.debug(
                        11, null, "http responseBody: {}", sb.toString()
                    )
                    // A body that is not a JSON object throws here. The catch then sends an end
                    // event with code -1 and the empty array is returned.
                    val responseJson = JSONObject(sb.toString())
                    val headerFields = httpURLConnection.headerFields
                    val cookies = StringBuilder()
                    // Cookies are joined with ";" after each one, so "a=1" and "b=2" become
                    // "a=1;b=2;". With no cookies, the value is an empty string.
                    if (headerFields != null && headerFields.containsKey("Set-Cookie")) {
                        val cookieList = headerFields["Set-Cookie"]
                        if (cookieList != null) {
                            for (cookie in cookieList) {
                                cookies.append(cookie)
                                cookies.append(";")
                            }
                        }
                    }
                    responseJson.put("Set-Cookie", cookies.toString())
                    val logId = ServiceClient.headersToJson(httpURLConnection).optString("x-tt-logid")
                    // The response log id is copied in only for device-register URLs, and only
                    // when the JSON does not already carry one.
                    if (!TextUtils.isEmpty(logId) && !TextUtils.isEmpty(url) &&
                        url!!.contains("/service/2/device_register/") && !ResponseChecker.hasLogId(responseJson)
                    ) {
                        try {
                            responseJson.put("x-tt-logid", logId)
                        } catch (e: JSONException) {
                            (client.appLog as AppLogEngine).logger.logException(
                                null, "parseResponseLogId failed", e
                            )
                        }
                    }
                    bArr = responseJson.toString().toByteArray(Charsets.UTF_8)
                } else {
                    (client.appLog as AppLogEngine).logger.warn(11, null, "contentLength large than max")
                    bufferedReader = null
                }
            } else {
                // Binary bodies are read in 1024-byte chunks until end of stream, with no size
                // limit.
                var responseStream: InputStream = httpURLConnection.inputStream
                if ("gzip".equals(httpURLConnection.contentEncoding, true)) {
                    responseStream = GZIPInputStream(responseStream)
                }
                inputStream = responseStream
                bufferedReader = null
                val outputBuffer = ByteArrayOutputStream()
                byteArrayOutputStream = outputBuffer
                val chunk = ByteArray(1024)
                while (true) {
                    val read = responseStream.read(chunk)
                    if (read == -1) {
                        break
                    }
                    outputBuffer.write(chunk, 0, read)
                }
                bArr = outputBuffer.toByteArray()
                (client.appLog as AppLogEngine).logger.debug(
                    11, null,
                    "http responseBody byte length: {}", bArr.size
                )
            }
            // A successful request ends with an event that carries the returned bytes.
            if (AppSupport.hasEventObserver) AppSupport.notifyEvent(
                "do_request_end",
                RequestEndEvent(
                    client, uuid, responseCode, bArr,
                    null, responseTime, httpURLConnection
                )
            )
            AppSupport.closeQuietly(dataOutputStream)
            AppSupport.closeQuietly(bufferedReader)
            AppSupport.closeQuietly(inputStream)
            AppSupport.closeQuietly(byteArrayOutputStream)
            return bArr
        } catch (th: Throwable) {
            try {
                (client.appLog as AppLogEngine).logger.exception(11, th, "Send request failed")
                if (th is HttpResponseException) {
                    throw th
                }
                val message = th.message
                val failTime = System.currentTimeMillis()
                if (AppSupport.hasEventObserver) AppSupport.notifyEvent(
                    "do_request_end",
                    RequestEndEvent(client, uuid, -1, null, message, failTime, httpURLConnection)
                )
                if (th is SocketTimeoutException) {
                    throw NetworkException(408, "Request timeout")
                }
            } finally {
                AppSupport.closeQuietly(dataOutputStream)
                AppSupport.closeQuietly(bufferedReader)
                AppSupport.closeQuietly(inputStream)
                AppSupport.closeQuietly(byteArrayOutputStream)
            }
        }
        return bArr
    }

    companion object {
        /**
         * Volatile so that the unlocked first check in `getInstance` sees a fully built instance.
         */
        @JvmField
        @Volatile
        var instance: CallbackBridge? = null

        /**
         * Set by the context constructor when monitoring is on, and null otherwise, which makes
         * both report builders return null.
         */
        @JvmField
        var crashConfig: LooperMonitor? = null

        /**
         * The context from the first call builds the singleton, and later contexts are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): CallbackBridge {
            if (instance == null) {
                synchronized(CallbackBridge::class.java) {
                    if (instance == null) {
                        instance = CallbackBridge(context)
                    }
                }
            }
            return instance!!
        }

        /**
         * The duration is `timestamp` minus the monitor's `startTime`. CPU time is the native tick
         * count for `threadId` times `clockTickMillis`, minus `startCpuTicks`. For example, 50
         * ticks at 10 ms give 500 before the subtraction. A negative `threadId` or a failed native
         * call leaves the tick product at 0.
         */
        @JvmStatic
        fun buildReport(timestamp: Long): JSONObject? {
            val crashConfig = crashConfig ?: return null
            val javaExceptionInfo = MonitorSnapshot()
            javaExceptionInfo.scene = crashConfig.scene
            javaExceptionInfo.duration = timestamp - crashConfig.startTime
            var nativeMemory = 0L
            if (crashConfig.threadId >= 0) {
                try {
                    val ticks = NativeImpl.n(crashConfig.threadId)
                    nativeMemory = com.bumptech.glide.CrashMonitor.clockTickMillis() * ticks
                } catch (e: Throwable) {
                }
            }
            javaExceptionInfo.cpuTime = nativeMemory - crashConfig.startCpuTicks
            javaExceptionInfo.messageCount = crashConfig.messageCount
            return javaExceptionInfo.toJson()
        }

        /**
         * Entries are numbered from 1 in snapshot order, and null entries are skipped without
         * using a number. Any Throwable stops the loop, and the entries gathered so far are
         * returned.
         */
        @JvmStatic
        fun collectReports(): JSONArray? {
            val crashConfig = crashConfig ?: return null
            val jSONArray = JSONArray()
            try {
                var i = 0
                for (record in crashConfig.history.snapshot()) {
                    val javaExceptionInfo = record as MonitorSnapshot? ?: continue
                    jSONArray.put(javaExceptionInfo.toJson().put("", ++i))
                }
            } catch (e: Throwable) {
            }
            return jSONArray
        }

        /**
         * Reads the stored crash count and disables the native handler after two recorded starts.
         */
        @JvmStatic
        fun checkNativeCrashCount() {
            // `Integer.decode` accepts decimal, 0x hex and leading-zero octal text. A missing or
            // unreadable file (IOException) is handled like a low count. Any other failure, such
            // as text that is not a number, deletes the file through `FileHelper.delete`.
            val bridge = instance
            if (bridge != null && bridge.target as SwitchRunnable? != null) {
                val tracker = bridge.target as SwitchRunnable
                val file = tracker.countFile()
                try {
                    tracker.crashCount = Integer.decode(FileHelper.readText(file.absolutePath))
                    if (tracker.crashCount >= 2) {
                        NativeImpl.f(false)
                    } else {
                        NativeImpl.f(true)
                    }
                } catch (e: IOException) {
                    NativeImpl.f(true)
                } catch (e: Throwable) {
                    FileHelper.delete(file)
                }
            }
        }

        /**
         * Writes `crashCount + 1` to the count file only when the native library is loaded.
         * Calling `checkNativeCrashCount` first loads `crashCount` from the file: a file holding
         * "1" gives `f(true)` and is rewritten as "2", and the next check then calls `f(false)`.
         */
        @JvmStatic
        fun recordNativeStart() {
            val bridge = instance
            if (bridge != null && bridge.target as SwitchRunnable? != null) {
                val tracker = bridge.target as SwitchRunnable
                if (NativeImpl.loaded) {
                    try {
                        FileHelper.writeText(tracker.countFile(), (tracker.crashCount + 1).toString(), false)
                    } catch (e: Throwable) {
                        com.apm.insight.b.a
                        FileHelper.logError("", e)
                    }
                }
                // Start time and the started flag are recorded even when the native library is not
                // loaded.
                tracker.startUptime = SystemClock.uptimeMillis()
                tracker.started = true
            }
        }
    }
}
