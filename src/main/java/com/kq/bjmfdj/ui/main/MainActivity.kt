/*
 * Hosts the main screen: a bottom bar of five tabs backed by five fragments that are added once
 * and then only shown or hidden. onCreate sets up the red packet and treasure box floating
 * windows, the play and session controllers, notifications, server error handling, install
 * reporting, network monitoring and the app updater. It then registers this activity with EventBus
 * by reflection, and onDestroy undoes that registration. Events reaching onMessageEvent react to
 * login, logout, tips, task and server state, often by calling selectTab, which swaps fragments,
 * bar colours, play visibility and float mode together. The selected index, the logout flag and
 * the cached ad config are the state shared by event handling, tab switching and onResume.
 */
package com.kq.bjmfdj.ui.main

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import appstate.UpdateActivityCallback
import bars.BottomBarHost
import callback.UpdateResultHandler
import app.drama.ContentType
import app.drama.DramaSdkManager
import app.player.DramaLauncher
import com.bytedance.sdk.nov.api.model.NovStory
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.base.BaseActivity
import com.kq.bjmfdj.data.AdBean
import com.kq.bjmfdj.databinding.ActivityMainBinding
import com.kq.bjmfdj.ui.home.HomeFragment
import com.kq.bjmfdj.ui.my.MyFragment
import com.kq.bjmfdj.ui.search.SearchActivity
import com.kq.bjmfdj.ui.story.StoryFragment
import com.kq.bjmfdj.ui.theater.TheaterFragment
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import com.kq.bjmfdj.utils.MessageEvent
import com.kq.bjmfdj.utils.UserSPUtils
import com.kq.bjmfdj.utils.net.NetMonitor
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.sh.jgdj.R
import deeplink.DeepLinkHolder
import device.DeviceParams
import dialog.WaitTimeDialog
import device.ScreenUtils
import events.PlayEventListener
import floatview.FloatPageTracker
import floatview.RedPacketFloatCallback
import floatview.TreasureBoxFinishAction
import floatview.TreasureBoxFloatCallback
import helpers.AppHelpers
import host.FloatManager
import host.FloatMode
import host.NetworkObserver
import host.TipOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.UpdateCheckListener
import login.LoginStateManager
import login.LoginType
import netstate.NetObservable
import app.callbacks.ViewCallbackLambda
import permissions.PermissionHost
import play.AdPreloader
import play.InitNotifier
import play.PlayCache
import play.PlayController
import play.ServerStatusManager
import play.SessionMode
import play.SessionMonitor
import play.TabItem
import popup.PopupHolder
import app.reward.AppViewModels as PostHolder
import post.ServerErrorHandler
import post.ServerState
import post.refreshCoins
import post.refreshConfig
import post.refreshTasks
import post.refreshUserInfo
import post.reportEvent
import tabs.TabHost
import task.BoxCountdown
import task.NotifyManager
import task.WelfareTaskManager
import update.ResetTimer
import update.UpdateDefaults
import update.UpdateManager
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.logging.Level

/**
 * Single activity behind the five main tabs. It is also handed to PlayController and GnApplication
 * as their main activity in onCreate, so other code can reach selectTab through those references.
 */
class MainActivity : BaseActivity(), TabHost, BottomBarHost, PermissionHost {

    companion object {
        /**
         * Builds a plain explicit intent with no extras or flags, so the launch behaviour comes
         * from the caller's context and the manifest.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    var waitDialog: WaitTimeDialog? = null
    private var requestingPermission = false

    /**
     * The five tab fragments are lateinit. They are assigned in onCreate, either newly created or
     * looked up by tag, and switchFragment and selectTab read all five, so none of them may run
     * before that assignment.
     */
    private lateinit var mHomeFragment: HomeFragment
    lateinit var mTheaterFragment: TheaterFragment
    private lateinit var mStoryFragment: StoryFragment
    lateinit var mWelfareFragment: WelfareFragment
    lateinit var mMyFragment: MyFragment

    private lateinit var binding: ActivityMainBinding

    /**
     * Index of the last tab passed to selectTab (0 home, 1 theater, 2 story, 3 welfare, 4 my).
     * onMessageEvent reads it to refresh only the visible tab, and onResume reads it to pick the
     * bar style again.
     */
    private var selectedIndex = 0 // 当前选中的tab

    /**
     * Set to true only by event 8, just before that event switches to the welfare tab.
     */
    var isEditFlag = false
    private var timerFlag = true

    /**
     * Latest ad config, filled by the adLiveData observer in onCreate. It stays null until the
     * first value arrives, and the welfare branch of selectTab then shows the empty cash card.
     */
    var adBean: AdBean? = null

    /**
     * True after a logout event (4) and false after a login event (3). While it is true, entering
     * the theater, welfare or my tab refreshes that tab's login-dependent data on every entry, not
     * only the first one.
     */
    private var backHandled = false

    /**
     * Counts back presses for the exit-on-second-press rule in onBackPressed; it is incremented
     * before it is compared.
     */
    private var exitCount: Int = 0
    private var exitTimer: ResetTimer? = null

    private var popupHolder: PopupHolder? = null

    // 网络状态观察者
    private val stateHolder = NetworkObserver(this)

    /**
     * Colours resolved once in onCreate so that setBarStyle can reuse them without looking them up
     * again on each tab switch.
     */
    private var colorWhite = 0
    private var colorContinueBg = 0
    private var colorDarkBg = 0
    /**
     * Status bar height measured in onCreate. The root view is laid out behind the status bar
     * below, so views can use this value for padding.
     */
    var statusBarHeight = 0

    override fun finish() {
        Log.d("TAG", "finish() \u88ab\u8c03\u7528\uff0c\u8c03\u7528\u6808\uff1a")
        super.finish()
    }

    /**
     * Runs the whole setup in one pass: floats, content view, fragments, default tab, play and
     * session wiring, notifications, server observers, install report, network monitor, updater,
     * and EventBus registration last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        colorWhite = getColor(com.kq.bjmfdj.R.color.white)
        colorContinueBg = getColor(R.color.continue_bg)
        colorDarkBg = getColor(R.color.dark_bg)
        binding = ActivityMainBinding.inflate(layoutInflater)
        statusBarHeight = ScreenUtils.getStatusBarHeight(this)

        FloatPageTracker.instance.attach(this)
        // Watch time: the minute ticker runs while this activity lives.
        app.gold.TimeCalcHolder.start(this)

        // 悬浮窗初始化
        val floatManager = FloatManager.instance
        floatManager.mActivity = this
        // Measures the window's display size in pixels. x is only logged; y positions both floats
        // and sets the float manager's half height.
        val defaultDisplay = windowManager.defaultDisplay
        val point = Point()
        defaultDisplay.getSize(point)
        val x = point.x
        var y = point.y
        Log.i("zwt", "display --> width= $x ,height = $y ")
        // For example, a height of 2400 gives halfHeight 1200, a red packet offsetY of 1700, and
        // after the 600 subtraction below a treasure box offsetY of 1800.
        floatManager.halfHeight = y / 2
        val fontScale = floatManager.mActivity.resources.configuration.fontScale

        val redPacketFloat = floatManager.redPacketFloat
        redPacketFloat.mActivity = floatManager.mActivity
        redPacketFloat.offsetY = y - 700
        // The activity's class name is appended to the existing tag, so the float created here
        // carries a tag specific to this activity.
        redPacketFloat.tag = redPacketFloat.tag + redPacketFloat.mActivity.localClassName
        // Shows the red packet float on the right side at offsetY. The callback and the tag are
        // attached before show() so that the float is registered under that tag.
        EasyFloat.with(redPacketFloat.mActivity)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setGravity(Gravity.RIGHT, 0, redPacketFloat.offsetY)
            .setLayout(R.layout.layout_my_hb, androidx.constraintlayout.core.state.FloatViewSetup(16))
            .registerCallback(RedPacketFloatCallback(redPacketFloat))
            .setTag(redPacketFloat.tag)
            .show()
        val loginLabel = ViewCallbackLambda(19, redPacketFloat.floatView)
        // The label callback receives true only when the state is UserLogin, and false for every
        // other login type.
        LoginStateManager.instance.loginStateLiveData.observe(this) { loginLabel(it == LoginType.UserLogin) }

        // Moves the baseline up by 600 px from the full height before it becomes the treasure
        // box's vertical offset.
        y -= 600
        val treasureBoxFloat = floatManager.treasureBoxFloat
        treasureBoxFloat.mActivity = floatManager.mActivity
        treasureBoxFloat.offsetY = y
        treasureBoxFloat.tag = treasureBoxFloat.tag + treasureBoxFloat.mActivity.localClassName
        EasyFloat.with(treasureBoxFloat.mActivity)
            .setGravity(Gravity.RIGHT, 0, treasureBoxFloat.offsetY)
            .setLayout(R.layout.layout_welfare_bx, androidx.constraintlayout.core.state.FloatViewSetup(16))
            .setTag(treasureBoxFloat.tag)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .registerCallback(TreasureBoxFloatCallback(treasureBoxFloat))
            .show()

        val countdownObserver = ViewCallbackLambda(18, treasureBoxFloat)
        // The treasure box view follows each countdown state. Its observer is owned by the float's
        // activity, which is this one, so observation stops when the activity is destroyed.
        BoxCountdown.instance.stateLiveData.observe(treasureBoxFloat.mActivity) { countdownObserver(it) }
        BoxCountdown.instance.onFinished = TreasureBoxFinishAction(0, treasureBoxFloat)

        // The content view is set only after both floats are set up, and before the fragment
        // transaction, which needs R.id.frame_layout to exist.
        setContentView(binding.root)

        // On a fresh start, all five fragments go into the same container in one transaction, and
        // every one is hidden except TheaterFragment, which matches selectTab(1) below.
        if (savedInstanceState == null) {
            mHomeFragment = HomeFragment()
            mTheaterFragment = TheaterFragment()
            mStoryFragment = StoryFragment()
            mWelfareFragment = WelfareFragment()
            mMyFragment = MyFragment()

            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, mHomeFragment, "HomeFragment")
                .add(R.id.frame_layout, mTheaterFragment, "TheaterFragment")
                .add(R.id.frame_layout, mStoryFragment, "StoryFragment")
                .add(R.id.frame_layout, mWelfareFragment, "WelfareFragment")
                .add(R.id.frame_layout, mMyFragment, "MyFragment")
                .hide(mHomeFragment)
                .hide(mStoryFragment)
                .hide(mWelfareFragment)
                .hide(mMyFragment)
                .commit()
        } else {
            // On recreation, the fragment manager has already restored the fragments, so each one
            // is found again by the tag it was added with. All five must be found for the lateinit
            // fields to be set before selectTab runs below.
            val homeFragment = supportFragmentManager.findFragmentByTag("HomeFragment")
            if (homeFragment != null) {
                mHomeFragment = homeFragment as HomeFragment
            }
            val theaterFragment = supportFragmentManager.findFragmentByTag("TheaterFragment")
            if (theaterFragment != null) {
                mTheaterFragment = theaterFragment as TheaterFragment
            }
            val storyFragment = supportFragmentManager.findFragmentByTag("StoryFragment")
            if (storyFragment != null) {
                mStoryFragment = storyFragment as StoryFragment
            }
            val welfareFragment = supportFragmentManager.findFragmentByTag("WelfareFragment")
            if (welfareFragment != null) {
                mWelfareFragment = welfareFragment as WelfareFragment
            }
            val myFragment = supportFragmentManager.findFragmentByTag("MyFragment")
            if (myFragment != null) {
                mMyFragment = myFragment as MyFragment
            }
        }

        // Hides the story tab's button. Index 2 can still be reached through selectTab(TabItem)
        // for any item other than DJ.
        binding.llStory.visibility = View.GONE

        // The buttons map to indices 0 to 4 in bar order. The button with the continue view opens
        // the welfare tab (3), and the setting button opens my (4).
        binding.llHome.setOnClickListener { selectTab(0) }
        binding.llTheater.setOnClickListener { selectTab(1) }
        binding.llStory.setOnClickListener { selectTab(2) }
        binding.llContinue.setOnClickListener { selectTab(3) }
        binding.llSetting.setOnClickListener { selectTab(4) }

        //默认页
        selectTab(1)

        // 播放控制初始化
        val playController = PlayController.instance
        // The session monitor is bound to this activity before the play controller and the
        // application receive it as their main activity.
        SessionMonitor.instance.bind(this)
        playController.mMainActivity = this
        GnApplication.instance.mainActivity = this
        val viewModel = PostHolder.viewModel
        viewModel.refreshConfig()
        // Adds a listener to InitNotifier that carries the play controller.
        InitNotifier.instance.addListener(androidx.constraintlayout.helper.widget.DramaSdkReadyTask(27, playController))
        val sessionMonitor = SessionMonitor.instance
        val eventListener = PlayEventListener(3, playController)
        // The session mode is set and the play event listener installed on the dispatcher before
        // the controller is marked initialized below.
        sessionMonitor.options.mode = SessionMode.DEFAULT
        sessionMonitor.dispatcher.listener = eventListener

        // 消息通知
        val notifyManager = NotifyManager.instance
        // notifyManager.connect() runs on Dispatchers.Default in a scope created here, so the
        // connection is made off the main thread while onCreate continues.
        CoroutineScope(Dispatchers.Default + Job()).launch {
            notifyManager.connect()
        }
        // Each notification value is passed straight to notifyManager.onNotify while this activity
        // is at least started.
        notifyManager.notifyLiveData.observe(this, Observer(notifyManager::onNotify))

        ServerStatusManager.instance.observeStatus(playController.mMainActivity, "SetmServerStatusLiveData.observe")
        val serverErrorHandler = ServerErrorHandler(2, playController, this)
        // Each value on the server error LiveData is routed through the handler built with the
        // play controller and this activity.
        ServerState.errorLiveData.observe(this) { serverErrorHandler(it) }
        // The server's ad config (refreshConfig fetches it): the Welfare tab's top cash card reads it.
        PostHolder.getViewModel.adLiveData.observe(this) { adBean = it }
        // The play controller is marked initialized only after its observers and listeners above
        // are in place.
        playController.initialized = true

        // 首次安装上报
        val map = DeviceParams.build(this, false)
        // When recode_install is already true, this branch logs in by code with the parameter
        // map's code entry. If the map has no such entry, toString() on the null value passes the
        // text "null".
        if (v1.SharedPrefsStore.get("").preferences.getBoolean("recode_install", false)) {
            viewModel.loginByCode(map["code"].toString(), this, true)
        } else {
            // Otherwise the install time is stored first. Install registration and the initial
            // config fetch then run as separate coroutines in the view model's scope, so their
            // order of completion is not fixed.
            v1.SharedPrefsStore.get("").putString("InstallTime", UserSPUtils.getCurrentTime())
            viewModel.viewModelScope.launch {
                viewModel.registerInstall(map, this@MainActivity)
            }
            // Publishes this activity through the view model's activityLiveData. This happens only
            // on the branch that registers the install.
            viewModel.activityLiveData.value = this
            viewModel.viewModelScope.launch {
                viewModel.fetchInitConfig()
            }
        }

        // 网络监控
        val monitor = NetMonitor.getInstance()
        val application = GnApplication.instance
        val observable = NetObservable()
        observable.context = application
        monitor.observable = observable
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        application.registerReceiver(monitor, filter)
        NetMonitor.getInstance().observable.addObserver(stateHolder)

        // 应用更新
        val updateManager = UpdateManager.getInstance()
        val defaultConfig = UpdateDefaults.config
        updateManager.config = defaultConfig
        defaultConfig.hostUrl = getString(R.string.update_host_url)
        updateManager.config!!.isDebug = true
        v1.ActivityLifecycleDispatcher.instance.callbacks.add(UpdateActivityCallback(updateManager))
        val appBasePath = if (Environment.getExternalStorageState() == "mounted") {
            getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath + File.separator
        } else {
            filesDir.path + File.separator
        }
        val updateConfig = updateManager.config!!
        val appContext = applicationContext
        val fetchLogger = v9.FetchDefaults.h
        val fetchDefaults = v9.FetchDefaults.g
        // The temporary directory is fixed under internal storage, "<filesDir>/_fetchData/temp",
        // whatever the external storage state is.
        val tempDir = appContext.filesDir.absoluteFile.toString() + "/_fetchData/temp"
        val storageResolver = w9.DefaultStorageResolver(appContext, tempDir)
        val fetchOption = v9.FetchDefaults.e
        val downloader = n9.HttpUrlConnectionDownloader(null, w9.c.PARALLEL)
        // When fetchLogger.a still holds "fetch2", it is replaced with "APP_DOWNLOAD", the same
        // name passed as the second argument of FetchConfiguration below.
        if (fetchLogger.a == "fetch2") {
            fetchLogger.a = "APP_DOWNLOAD"
        }
        updateConfig.fetch = n9.FetchConfiguration(appContext, "APP_DOWNLOAD", downloader, fetchLogger, fetchDefaults, storageResolver, fetchOption)
        updateConfig.downloadPath = appBasePath + "APP" + File.separator + "update"
        // prepare() runs after the fetch configuration and the download path are set. The
        // ResetTimer and fetchClient are then taken from the prepared config.
        updateConfig.prepare()
        updateConfig.timer = ResetTimer(updateConfig)
        val fetchClient = updateConfig.fetchClient
        if (fetchClient != null) {
            val listener = updateConfig.fetchListener
            // When updateConfig.fetchClient is not null, the two calls on it run while holding a
            // lock on fetchClient.g.
            synchronized(fetchClient.g) {
                fetchClient.b()
                fetchClient.b.b(r9.c(fetchClient, listener, 0))
            }
        }

        val checkListener = UpdateCheckListener(23)
        updateManager.config?.resultHandler = UpdateResultHandler(updateManager, this, checkListener)

        UpdateManager.getInstance()
        // This branch only runs when the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT.
        // finish() only schedules the close, so the rest of onCreate still runs, including the
        // update check and EventBus registration.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
        }

        val resultUpdateManager = UpdateManager.getInstance()
        val resultListener = n9.UpdateDownloadListener(18)
        resultUpdateManager.config?.resultHandler = UpdateResultHandler(resultUpdateManager, this, resultListener)
        UpdateManager.getInstance().checkUpdate(this, false)

        // Lets the root layout extend behind the status bar while keeping a stable layout as
        // system bars change.
        binding.root.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // EventBus 注册：查找带订阅注解的方法并逐个订阅
        val eventBus = cb.EventBus.getDefault()
        val methodCache = cb.SubscriberMethodFinder.METHOD_CACHE
        // Subscriber methods are cached per class, so this reflective scan runs only when no list
        // for MainActivity is cached yet.
        var subscriberMethods: List<cb.SubscriberMethod>? = methodCache[MainActivity::class.java]
        if (subscriberMethods == null) {
            var pooledState: cb.FindState? = null
            // Takes a FindState from the four-slot pool under the pool's lock, emptying the slot
            // it takes. A new FindState is built when every slot is empty.
            synchronized(cb.SubscriberMethodFinder.FIND_STATE_POOL) {
                for (i in 0 until 4) {
                    val candidate = cb.SubscriberMethodFinder.FIND_STATE_POOL[i]
                    if (candidate != null) {
                        cb.SubscriberMethodFinder.FIND_STATE_POOL[i] = null
                        pooledState = candidate
                        break
                    }
                }
            }
            val state = pooledState ?: cb.FindState()
            state.clazz = MainActivity::class.java
            state.skipSuperClasses = false
            // Walks from MainActivity up its superclasses, collecting methods on each pass. The
            // loop ends once state.clazz is set to null.
            while (true) {
                val clazz = state.clazz ?: break
                // declaredMethods can fail when a referenced class cannot be loaded; falling back
                // to public methods sets state.skipSuperClasses, which ends the superclass walk after this pass,
                // because the public list already includes inherited members.
                val methods: Array<Method> = try {
                    clazz.declaredMethods
                } catch (th: Throwable) {
                    val publicMethods = try {
                        state.clazz.methods
                    } catch (error: LinkageError) {
                        throw cb.EventBusException(
                            "Could not inspect methods of " + state.clazz.name +
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.",
                            error
                        )
                    }
                    state.skipSuperClasses = true
                    publicMethods
                }
                // Only public methods that have none of the modifier bits in the mask, exactly one
                // parameter and a @Subscribe annotation become subscribers. That single
                // parameter's type is the event type.
                for (method in methods) {
                    val modifiers = method.modifiers
                    if ((modifiers and Modifier.PUBLIC) != 0 && (modifiers and 0x1448) == 0) {
                        val parameterTypes = method.parameterTypes
                        if (parameterTypes.size == 1) {
                            val annotation = method.getAnnotation(cb.Subscribe::class.java)
                            if (annotation != null) {
                                val eventType = parameterTypes[0]
                                val anyMethodByEventType = state.anyMethodByEventType
                                // put returns the previous entry for this event type. With no
                                // previous entry, the method is taken directly. With one,
                                // acceptance goes through checkAddWithMethodSignature.
                                val existing = anyMethodByEventType.put(eventType, method)
                                val added: Boolean
                                if (existing == null) {
                                    added = true
                                } else {
                                    // When the previous entry is a Method, it is checked once by
                                    // signature and must pass, or an IllegalStateException is
                                    // thrown. The slot is then set to the FindState itself, which
                                    // marks the type as having more than one subscriber.
                                    if (existing is Method) {
                                        if (!state.checkAddWithMethodSignature(eventType, existing)) {
                                            throw IllegalStateException()
                                        }
                                        anyMethodByEventType.put(eventType, state)
                                    }
                                    added = state.checkAddWithMethodSignature(eventType, method)
                                }
                                if (added) {
                                    // Each accepted method records its event type together with
                                    // the annotation's thread mode, priority and sticky flag.
                                    state.subscriberMethods.add(cb.SubscriberMethod(method, eventType, annotation.threadMode, annotation.priority, annotation.sticky))
                                }
                            }
                        }
                    }
                }
                if (state.skipSuperClasses) {
                    state.clazz = null
                    continue
                }
                // Moves to the superclass and keeps scanning until a class whose name starts with
                // java., javax., android. or androidx. is reached. Scanning stops there, so
                // framework classes are never scanned.
                state.clazz = state.clazz.superclass
                val name = state.clazz.name
                if (!name.startsWith("java.") && !name.startsWith("javax.") &&
                    !name.startsWith("android.") && !name.startsWith("androidx.")
                ) {
                    continue
                }
                state.clazz = null
            }
            // The result is copied out before the state is cleared, so returning the FindState to
            // the pool cannot change the list that gets cached.
            val foundMethods = ArrayList(state.subscriberMethods)
            subscriberMethods = foundMethods
            state.subscriberMethods.clear()
            state.anyMethodByEventType.clear()
            state.subscriberClassByMethodKey.clear()
            state.methodKeyBuilder.setLength(0)
            state.clazz = null
            state.skipSuperClasses = false
            // Puts the cleared state back into the first empty pool slot. If all four slots are
            // full, the state is simply dropped.
            synchronized(cb.SubscriberMethodFinder.FIND_STATE_POOL) {
                for (i in 0 until 4) {
                    if (cb.SubscriberMethodFinder.FIND_STATE_POOL[i] == null) {
                        cb.SubscriberMethodFinder.FIND_STATE_POOL[i] = state
                        break
                    }
                }
            }
            // Registering a class with no @Subscribe methods fails loudly. onMessageEvent is what
            // keeps this list from being empty.
            if (foundMethods.isEmpty()) {
                throw cb.EventBusException(
                    "Subscriber " + MainActivity::class.java +
                        " and its super classes have no public methods with the @Subscribe annotation",
                    0
                )
            }
            methodCache[MainActivity::class.java] = subscriberMethods
        }
        // Every found method is subscribed while holding a lock on the EventBus instance.
        // onDestroy takes the same lock to remove them.
        synchronized(eventBus) {
            for (subscriberMethod in subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod)
            }
        }
    }

    /**
     * 按两次退出app
     */
    override fun onBackPressed() {

        if ( null == exitTimer ) {
            exitTimer = ResetTimer(this)
        }
        exitTimer?.cancel()
        exitTimer?.start()
        if ( ++ exitCount >= 2){
            // On exit the app is closed, the exit is reported with fresh device parameters, and
            // then the default back handling runs.
            GnApplication.exitApp()
            PostHolder.viewModel.reportExit(DeviceParams.build(this, false), true)
            super.onBackPressed()

        } else{
            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Picked up by the reflective scan in onCreate: it is public, takes one parameter, and
     * MessageEvent is its event type.
     */
    @cb.Subscribe
    fun onMessageEvent(event: MessageEvent) {
        Log.i("zwt", "  onMessageEvent what =" + event.what)
        // Unlisted values of what are ignored.
        when (event.what) {
            3 -> {
                //通知登录
                backHandled = false
                mTheaterFragment.refreshData()
                val loginManager = LoginStateManager.instance
                val login = LoginType.UserLogin
                // The login state changes only when it differs. On a change, observers receive the
                // new value through postValue and the play cache is emptied, so a repeated login
                // event does neither.
                if (loginManager.loginState != login) {
                    loginManager.loginState = login
                    loginManager.loginStateLiveData.postValue(login)
                    PlayCache.instance.items.clear()
                }
                mWelfareFragment.onLoginChanged(true)
                PostHolder.viewModel.refreshConfig()
                // When the welfare tab is already showing, the sign-in dialog is checked at once,
                // since selectTab will not run again for it.
                if (selectedIndex == 3) {
                    mWelfareFragment.checkSignInDialog(mWelfareFragment.signInDialog?.isShowing)
                }
            }
            4 -> {
                //通知未登录
                backHandled = true
                val loginManager = LoginStateManager.instance
                val login = LoginType.DevLogin
                if (loginManager.loginState != login) {
                    loginManager.loginState = login
                    loginManager.loginStateLiveData.postValue(login)
                    PlayCache.instance.items.clear()
                }
                Log.i("zwt", "  onMessageEvent selectFragmentPosition =" + selectedIndex)
                // Only the visible tab is refreshed now. Other tabs catch up on entry, because
                // backHandled is now true.
                when (selectedIndex) {
                    1 -> mTheaterFragment.refreshData()
                    3 -> mWelfareFragment.onLoginChanged(false)
                    4 -> mMyFragment.onLoginChanged(false)
                }
            }
            6 -> {
                PostHolder.viewModel.showTip(AppHelpers.readTip(this), this, false, TipOptions.DEFAULT)
            }
            8 -> {
                isEditFlag = true
                // Switching to the welfare tab runs its full selectTab setup, including the cash
                // card and the sign-in dialog check.
                mTheaterFragment
                PostHolder.viewModel.reportEvent(116)
                selectTab(3)
            }
            9 -> {
                mWelfareFragment
                WelfareTaskManager.instance
                // User info, coins and tasks are refreshed only for a logged-in user, in that
                // order.
                if (LoginStateManager.instance.loginState == LoginType.UserLogin) {
                    val viewModel = PostHolder.viewModel
                    viewModel.refreshUserInfo()
                    viewModel.refreshCoins()
                    viewModel.refreshTasks()
                }
            }
            11 -> {
                // The refresh goes to whichever screen is on top: the theater tab when
                // MainActivity shows it, or the search screen's fragment. Any other top activity
                // is ignored.
                val activity = GnApplication.topActivity
                if (activity != null) {
                    if (activity is MainActivity) {
                        if (selectedIndex == 1) {
                            mTheaterFragment.refresh()
                        }
                    } else if (activity is SearchActivity) {
                        activity.searchFragment?.refresh()
                    }
                }
            }
            12 -> {
                // 服务器异常时重试配置
                val viewModel = PostHolder.viewModel
                // The isRetrying flag allows only one config retry to start, however many error
                // events arrive before it is cleared. The server error dispatch below still runs
                // for every event.
                if (!ServerState.isRetrying) {
                    ServerState.isRetrying = true
                    viewModel.viewModelScope.launch {
                        viewModel.retryConfig()
                    }
                }
                ServerStatusManager.instance.dispatch("EVENT_SERVER_ERROR", this, false)
            }
        }
    }

    /**
     * 点击单个Tab也就是页面切换的核心方法
     */
    fun selectTab(index: Int) {

        // Every icon is first reset to its unselected drawable, so only the branch below sets a
        // selected one.
        binding.imgHome.setImageResource(R.drawable.ic_home_un_black_24dp)
        binding.imgTheater.setImageResource(R.drawable.ic_theater_un_black_24dp)
        binding.imgStory.setImageResource(R.drawable.ic_story_un_black_24dp)
        binding.imgContinue.setImageResource(R.drawable.ic_welfare_un_black_24dp)
        binding.imgSetting.setImageResource(R.drawable.ic_my_un_24dp)

        // An index outside 0 to 4 matches no branch. It leaves all icons unselected and no bar
        // item selected, yet is still stored in selectedIndex.
        when (index) {
            0 -> {
                switchFragment(mHomeFragment)
                binding.imgHome.setImageResource(R.drawable.ic_home_black_24dp)
                setBarStyle(true, false)
                val playController = PlayController.instance
                // The home tab attaches the play controller's home view into home_content and
                // makes home playback visible. Every other branch sets it invisible.
                playController.attachContent(playController.homeView, R.id.home_content)
                playController.setHomeVisible(true)
                mTheaterFragment.onLeave()
                FloatManager.instance.switchMode(FloatMode.DJPlay)
            }
            1 -> {
                // After a logout, the theater data is reloaded before the fragment is shown.
                if ( backHandled ) {
                    mTheaterFragment.refreshData()
                }
                binding.imgTheater.setImageResource(R.drawable.ic_theater_black_24dp)
                setBarStyle(false, false)
                switchFragment(mTheaterFragment)
                PlayController.instance.setHomeVisible(false)
                FloatManager.instance.switchMode(FloatMode.JC)
            }
            2 -> {
                binding.imgStory.setImageResource(R.drawable.ic_story_black_24dp)
                switchFragment(mStoryFragment)
                val playController = PlayController.instance
                // The story tab attaches no view into story_content. The search button's click
                // listener is looked up through the play controller's main activity, and when no
                // view with that id is found, nothing is attached.
                playController.attachContent(null, R.id.story_content)
                val view = playController.mMainActivity.findViewById<View>(R.id.story_search)
                view?.setOnClickListener(androidx.navigation.OpenClickListener(12, playController))
                playController.setHomeVisible(false)
                setBarStyle(false, false)
                mTheaterFragment.onLeave()
                FloatManager.instance.switchMode(FloatMode.None)
            }
            3 -> {
                if( backHandled ) {
                    mWelfareFragment.onLoginChanged(false)
                }

                binding.imgContinue.setImageResource(R.drawable.ic_welfare_black_24dp)
                setBarStyle(false, true)
                switchFragment(mWelfareFragment)

                // Ads are preloaded and welfare tasks refreshed each time the welfare tab is
                // entered.
                AdPreloader.instance.preload()
                mWelfareFragment
                WelfareTaskManager.instance.refresh()

                PlayController.instance.setHomeVisible(false)

                // The cash card shows the welfare detail only when adBean exists and its welfare
                // flag is true. A null welfare_detail or field reaches setCashInfo as the text
                // "null", because toString() is called on a nullable value.
                if ( null != adBean ) {
                    if ( adBean!!.welfare ){
                        mWelfareFragment.setCashInfo( adBean?.welfare_detail?.value.toString() , adBean?.welfare_detail?.time_bucket.toString(), true)
                    } else {
                        mWelfareFragment.setCashInfo( "","",false)
                    }
                } else { mWelfareFragment.setCashInfo( "","",false) }

                mTheaterFragment.onLeave()

                FloatManager.instance.switchMode(FloatMode.BX)

                // The sign-in dialog check receives the dialog's current showing state, which is
                // null when no dialog exists yet.
                mWelfareFragment.checkSignInDialog(mWelfareFragment.signInDialog?.isShowing)
            }
            4 -> {
                if ( backHandled ) {
                    mMyFragment.onLoginChanged(false)
                }

                binding.imgSetting.setImageResource(R.drawable.ic_my_24dp)

                setBarStyle(false, false)
                switchFragment(mMyFragment)
                PlayController.instance.setHomeVisible(false)

                mTheaterFragment.onLeave()
                // The my tab reloads user info and records on every entry, not only after logout.
                mMyFragment.refreshUserInfo()

                mMyFragment.refreshRecords()

                FloatManager.instance.switchMode(FloatMode.JC)
            }
        }

        // The index is stored only after the branch has run, so code called inside a branch still
        // sees the previous tab.
        selectedIndex = index

        binding.llHome.isSelected = index == 0
        binding.llTheater.isSelected = index == 1
        binding.llStory.isSelected = index == 2
        binding.llContinue.isSelected = index == 3
        binding.llSetting.isSelected = index == 4

    }

    fun selectTab(tabItem: TabItem) {
        // DJ maps to the theater tab, and every other item maps to the story tab.
        if (tabItem == TabItem.DJ) {
            selectTab(1)
        } else {
            selectTab(2)
        }
    }


    /**
     * Results per call: (true, false) gives a dark_bg navigation bar, light status bar icons and a
     * dark bottom bar; (false, true) and (false, false) give a white navigation bar, dark status
     * bar icons and a white bottom bar. The status bar is always transparent.
     */
    fun setBarStyle(isAppbg: Boolean, isDarkBottombg: Boolean) {
        /** 切换白天夜间下底部导航栏的背景颜色 */
        val bg_color = when {
            isDarkBottombg -> colorContinueBg
            isAppbg -> colorDarkBg
            else -> colorWhite
        }
        window.statusBarColor = getColor(R.color.transparent)
        window.navigationBarColor = if (isDarkBottombg) colorWhite else bg_color
        // Setting systemUiVisibility replaces every flag on the decor view. With isAppbg it sets
        // 0, which gives light status bar icons; otherwise it sets only the light status bar flag,
        // which gives dark icons.
        window.decorView.systemUiVisibility = if (isAppbg) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding.linBottom.setBackgroundColor(
            getColor(
                if (isAppbg) R.color.dark_bg else {
                    android.R.color.white
                }
            )
        )
        // The same text colour list and tint list apply to all five items. The selected state, set
        // by selectTab through isSelected, decides which colour each item shows.
        val color_selector = AppCompatResources.getColorStateList(
            this,
            if (isAppbg) R.color.bottom_bnt_selector_default_color else R.color.bottom_bnt_selector_color
        )
        val style_iconTint_resId = if (isAppbg) {
            R.color.default_icon_color_light_tint_list
        } else {
            R.color.default_icon_color_tint_list
        }
        ImageViewCompat.setImageTintList(
            binding.imgHome,
            AppCompatResources.getColorStateList(this, style_iconTint_resId)
        )
        binding.txtHome.setTextColor(color_selector)
        ImageViewCompat.setImageTintList(
            binding.imgTheater,
            AppCompatResources.getColorStateList(this, style_iconTint_resId)
        )
        binding.txtTheater.setTextColor(color_selector)
        ImageViewCompat.setImageTintList(
            binding.imgStory,
            AppCompatResources.getColorStateList(this, style_iconTint_resId)
        )
        binding.txtStory.setTextColor(color_selector)
        ImageViewCompat.setImageTintList(
            binding.imgContinue,
            AppCompatResources.getColorStateList(this, style_iconTint_resId)
        )
        binding.txtContinue.setTextColor(color_selector)
        ImageViewCompat.setImageTintList(
            binding.imgSetting,
            AppCompatResources.getColorStateList(this, style_iconTint_resId)
        )
        binding.txtSetting.setTextColor(color_selector)
    }


    /**
     * 实际切换Fragment的方法
     */
    fun switchFragment(fragment: Fragment) {
        // Hides all five fragments and shows the target in one transaction, so exactly one
        // fragment is visible after it runs. commit() applies it asynchronously.
        supportFragmentManager.beginTransaction()
            .hide(mHomeFragment)
            .hide(mTheaterFragment)
            .hide(mStoryFragment)
            .hide(mWelfareFragment)
            .hide(mMyFragment)
            .show(fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the same bar style that selectTab chose for the current tab, because another
        // screen may have changed the window bars while this activity was in the background.
        when ( selectedIndex ) {
            0 -> { setBarStyle( true, false) }
            3 -> { setBarStyle( false, true) }
            else -> { setBarStyle( false, false) }
        }

        val loginManager = LoginStateManager.instance
        val viewModel = PostHolder.viewModel
        if (viewModel.needRefresh || viewModel.refreshLiveData.value == true) {
            viewModel.reportEvent(105)
            FloatManager.instance
        }

        // 恢复待切换的tab
        val pendingTab = loginManager.pendingTab
        if (pendingTab > -1) {
            GnApplication.instance.mainActivity?.selectTab(pendingTab)
            loginManager.pendingTab = -1
        }

        // The application's pending tab is checked after the login manager's, so when both are
        // set, this one decides the final tab.
        val appPendingTab = GnApplication.pendingTab
        if (appPendingTab != -1) {
            selectTab(appPendingTab)
            GnApplication.pendingTab = -1
        }

        // A link read from the scheme opens its drama (or story) once the main screen is up, and only once.
        val link = DeepLinkHolder.instance
        if (link.fromScheme) {
            // The flag is cleared before the screen is opened, so a resume that happens when the
            // opened screen returns finds nothing left to open.
            link.fromScheme = false
            if (link.contentType == ContentType.Story) DramaSdkManager.instance.openStory(NovStory(link.dramaId, "", "", 0))
            else DramaLauncher.openDrama(this, link.dramaId)
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The settings screen's log out comes back here with isFinish: the user is logged out as My's log out does.
        if (intent.getBooleanExtra("isFinish", false)) mMyFragment.logout()
    }

    override fun onPause() {
        super.onPause()
        FloatManager.instance
    }


    override fun onDestroy() {
        super.onDestroy()

        // EventBus 注销
        val eventBus = cb.EventBus.getDefault()
        synchronized(eventBus) {
            val subscribedTypes = eventBus.typesBySubscriber[this]
            if (subscribedTypes != null) {
                for (eventType in subscribedTypes) {
                    val subscriptions = eventBus.subscriptionsByEventType[eventType]
                    if (subscriptions != null) {
                        var size = subscriptions.size
                        var i = 0
                        // When an entry is removed, i and size are both decremented, so the
                        // element that shifts into slot i is not skipped. For example, with [this,
                        // other, this], the first and third entries are removed and other is kept.
                        while (i < size) {
                            val subscription = subscriptions[i]
                            if (subscription.subscriber === this) {
                                // Each removed subscription is marked inactive as well as removed
                                // from the list.
                                subscription.active = false
                                subscriptions.removeAt(i)
                                i--
                                size--
                            }
                            i++
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this)
            } else {
                eventBus.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + javaClass)
            }
        }

        // Float mode is set to None when the activity is destroyed.
        FloatManager.instance.switchMode(FloatMode.None)
        NotifyManager.instance
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when ( requestCode ) {
            0 -> for( i in grantResults  ){

            }
        }

    }

    /**
     * 返回键时若底部导航栏被隐藏则恢复显示
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back press while the bottom bar is hidden shows the bar again and ends My's edit mode.
        // It returns true without passing the key to the superclass.
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> if (binding.linBottom.visibility == View.GONE) {
                binding.linBottom.visibility = View.VISIBLE
                mMyFragment.setEditMode(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setRequestingPermission(requesting: Boolean) {
        // Only stores the flag in requestingPermission.
        requestingPermission = requesting
    }

    fun hideTabBar(isHide: Boolean) {
        // Sets the bottom bar's visibility; onKeyDown later reads that visibility to decide how
        // back is handled.
        binding.linBottom.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    fun isSearch(isShow: Boolean){

        // Shows or hides the conPermission view.
        binding.conPermission.visibility = if (isShow) View.VISIBLE else View.GONE

    }
}
