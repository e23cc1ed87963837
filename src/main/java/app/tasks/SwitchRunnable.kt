/*
 * Bundles many small deferred jobs into one Runnable class. The constructor pairs an integer type
 * with a target object, and run() switches on the type, casts the target to the class that branch
 * expects and performs that job. The jobs include lowering thread priority, draining a reference
 * queue, sending conversion events, refreshing media progress labels, flushing logs, reading and
 * storing an OAID under a lock, deleting device-ID files, rechecking a crash handler and rendering
 * ads. A type paired with the wrong target class throws ClassCastException at the cast, and any
 * type not listed falls to the last branch.
 */
package app.tasks

import adapter.BannerAdapter
import adapter.DrawAdAdapter
import adapter.ExpressAdapter
import adapter.FullScreenAdapter
import adapter.KsFullVideoLoader
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import android.view.View
import app.bridge.TimingTask
import app.bridge.PlatformRandom
import app.executor.ApmUtil
import com.bytedance.applog.IOaidObserver
import com.bytedance.applog.store.kv.IKVStore
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.kq.bjmfdj.utils.view.refresh_view.PullToRefreshView
import com.luck.picture.lib.PictureSelectorActivity
import com.tencent.bugly.proguard.ag
import com.tencent.bugly.proguard.au
import convert.ConvertSdk
import holder.AppContextHolder
import core.LoaderStep
import core.DeprecatedFileCleaner
import core.ExposureTask
import core.LogEngine
import core.OaidHelper
import core.OaidModel
import app.oaid.OaidResult
import core.OaidCache
import core.PostFlowSource
import crash.CrashLog
import crashguard.HandlerGuard
import dispatch.CallbackTask
import exposure.ExposureTracker
import format.DurationFormatter
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.Timer
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import logging.LoggerImpl
import mediation.NativeAdAdapter
import monitor.AppUtils
import oaid.ExtendedOaidResult
import oaid.ExtendedOaidResult as FetchedOaid
import oaidloader.PoolLock
import org.json.JSONException
import org.json.JSONObject
import prefs.ConvertPrefs
import references.ReferenceCleaner
import session.PlaySessionManager
import state.StateUpdate
import timer.DelayedTask
import tasks.ConvertEvent
import util.CrashFileUtils

// Runs one of several deferred tasks, chosen by [type], against [target].
class SwitchRunnable(val type: Int, val target: Any?) : Runnable {
    /** The crash monitor's native-crash counter (CallbackBridge), kept in a file of the app. */
    constructor(context: Context) : this(0, context)

    var crashCount = 0
    var startUptime = 0L
    var started = false

    /**
     * Needs target to be a Context; the file sits in the app's private files directory.
     */
    fun countFile(): File = File((target as Context).filesDir, "native_crash_count")

    override fun run() {

        // No branch returns a value. An exception that a branch does not catch propagates to
        // whatever runs this Runnable, such as a Handler or a thread.
        when (type) {
            0 -> {
                // The priority change stays on the calling thread after the wrapped Runnable
                // finishes.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                val task: Any? = this.target
                (task as Runnable).run()
            }

            // The outer loop goes back into the inner one after an interrupt, so this branch never
            // returns and needs a thread to itself.
            1 -> {
                val cleaner = this.target as ReferenceCleaner
                // Drains the reference queue for as long as the thread lives.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each one is cast
                            // to TrackedReference and passed to cleanUp.
                            cleaner.cleanUp((cleaner.queue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            2 -> {
                (this.target as com.alipay.sdk.m.f.c).a.finish()
            }

            3 -> {
                (target as PullToRefreshView).finishRefresh()
            }

            4 -> {
                val requestManager = this.target as com.bumptech.glide.RequestManager
                requestManager.onStart()
            }

            5 -> {
                val tmp = this.target as List<*>
                ag.c(tmp)
            }

            6 -> {
                val tmp = this.target as au
                au.a(tmp)
            }

            7 -> {
                val applicationContext = (this.target as Activity).applicationContext
                try {
                    // Any Throwable from initialization, Errors included, ends the job before any
                    // event is sent.
                    ConvertSdk.init(applicationContext)
                } catch (e: Throwable) {
                    // initialization failed
                    return
                }
                // The launch event goes out once initialization succeeds, before any stored
                // session data is replayed.
                val launchEvent = ConvertEvent("launch_app")
                launchEvent.eventVersion = "3"
                launchEvent.params = null
                launchEvent.send("Convert:EventReporterV3")
                val preferences = ConvertPrefs.preferences
                if (preferences != null) {
                    // Stored params are replayed as a session_sync event only when a session
                    // exists. With no session they stay stored for a later launch.
                    val string = preferences.getString("app_switch_event_params", null)
                    if (string != null) {
                        try {
                            // Malformed JSON is dropped, and its stored string with it.
                            val params = JSONObject(string)
                            if (ConvertEvent.session != null) {
                                val syncEvent = ConvertEvent("session_sync")
                                syncEvent.eventVersion = null
                                syncEvent.params = params
                                syncEvent.send("Convert:PlaySession")
                                // clear() removes every key in these preferences, not just
                                // app_switch_event_params.
                                ConvertPrefs.syncCount++
                                ConvertPrefs.preferences?.edit()?.clear()?.apply()
                            }
                        } catch (e: JSONException) {
                            preferences.edit().remove("app_switch_event_params").apply()
                        }
                    }
                }
                val sessionManager = PlaySessionManager.instance
                // A lastLaunchTime other than -1 starts the session manager now. With -1, a
                // DelayedTask runs after 500 ms on a new Timer thread instead.
                if (ConvertEvent.lastLaunchTime != -1L) {
                    sessionManager.start()
                } else {
                    Timer().schedule(DelayedTask(0), 500L)
                }
            }

            8 -> {
                (this.target as CallbackTask).callback.onComplete()
            }

            9 -> {
                try {
                    val random = this.target as PlatformRandom
                    // Any Throwable from the pending task is reported under NPTH_CATCH and does
                    // not leave run().
                    random.runPendingTask()
                } catch (e: Throwable) {
                    CrashFileUtils.reportThrowable("NPTH_CATCH", e)
                }
            }

            10 -> {
                val task = this.target as com.bumptech.glide.manager.AliveWriterTask
                val haveInit = task.haveInit
                // Only runs while task.haveInit is false.
                if (!haveInit) {
                    val event = task.c as PlatformRandom
                    synchronized(event.syncLock) {
                    }
                    // Runs the target's pending task, then stores the current uptime in the shared
                    // static f.
                    event.pendingTask.run()

                    com.bumptech.glide.manager.AliveWriterTask.f = SystemClock.uptimeMillis()
                    if (AppUtils.isMainProcess()) {
                        // Schedules task.d after 500 ms on the npth thread; nothing is scheduled
                        // when getNpthThread() returns null.
                        ApmUtil.getNpthThread()?.postDelayed(task.d as SwitchRunnable, 500L)
                    } else {
                        ApmUtil.getNpthThread()?.postDelayed(task.d as SwitchRunnable, 500L)
                    }

                    val now = com.bumptech.glide.manager.AliveWriterTask.f
                    // Writes wall-clock time to the alive file at most once per 30 s of uptime.
                    // With lastWriteTime 10000, now 35000 skips the write, while now 40000 writes
                    // and sets lastWriteTime to 40000. The time is stored before writing, so a
                    // failed write still waits another 30 s.
                    if ((now - AppUtils.lastWriteTime) >= 30000L) {
                        AppUtils.lastWriteTime = now
                        var date = System.currentTimeMillis()
                        try {
                            CrashFileUtils.writeFile(AppUtils.aliveFile(), date.toString() + "", false)
                        } catch (e: IOException) {
                        }
                    }
                }
            }

            11 -> {
                SystemClock.uptimeMillis()
                this.target as TimingTask
                throw NullPointerException()
            }

            12 -> {
                val s = this.target as PictureSelectorActivity
                try {
                    // When s.b0 is null, no view is updated and no next tick is posted, so the
                    // refresh loop stops.
                    if (s.b0 != null) {
                        s.R.setText(DurationFormatter.format(s.b0.getCurrentPosition()))
                        s.c0.setProgress(s.b0.getCurrentPosition())
                        s.c0.setMax(s.b0.getDuration())
                        s.Q.setText(DurationFormatter.format(s.b0.getDuration()))
                        val handler = s.i0
                        if (handler != null) {
                            // Reposting s.j0 every 200 ms keeps the two labels and the progress
                            // bar current. An exception before this point is printed and skips the
                            // repost, which also ends the loop.
                            handler.postDelayed(s.j0, 200L)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            13 -> {
                val update = this.target as StateUpdate
                val holder = update.holder
                val current = update.holder
                holder.applyState(current.pendingState)
            }

            14 -> {
                val engine = this.target as LogEngine
                var settings: PostFlowSource? = null
                // A blocked getConfig leaves settings null and skips the flush. Disabled settings
                // or enter_background_not_send set to true skip it as well.
                if (!engine.isApiBlocked("getConfig")) {
                    settings = engine.config.settings
                }

                if (settings != null && !settings.disabled && !settings.prefs.getBoolean(
                        "enter_background_not_send",
                        false
                    )
                ) {
                    val engine = this.target as LogEngine
                    engine.flush()
                }
            }

            15 -> {
                val task = this.target as ExposureTask
                // The current activity is held weakly; once it is collected, this branch does
                // nothing.
                val currentActivity = task.tracker.currentActivity.ref.get() as Activity?
                if (currentActivity != null) {
                    val tracker: ExposureTracker = task.tracker
                    try {
                        val map = tracker.activitiesMap.get(currentActivity) as WeakHashMap<*, *>?
                        if (map != null) {
                            val iterator = map.entries.iterator()
                            if (iterator.hasNext()) {
                                val entry = iterator.next()
                                val key = entry.key as View
                                if (entry.value == null) {
                                    throw NullPointerException()
                                }
                                throw ClassCastException()
                            }
                        }
                    } catch (th: Throwable) {
                        // Any failure while reading the activity's map, including the exceptions
                        // thrown just above, is logged with code 7 and does not leave run().
                        tracker.engine.logger.error(7, th, "Run task failed")
                    }
                }
            }

            16 -> {
                (this.target as LoaderStep).loader.load()
            }
            17 -> {
                (LoggerImpl.getInstance() as LoggerImpl).log(1, null, "Oaid#init switch thread", *arrayOfNulls<Any>(0))
                val helper = this.target as OaidHelper
                val collector: OaidCache = helper.collector
                val lock: ReentrantLock = helper.lock
                (LoggerImpl.getInstance() as LoggerImpl).log(1, null, "Oaid#initOaid", *arrayOfNulls<Any>(0))
                try {
                    // Holding helper.lock across the cache read, fetch and store keeps two OAID
                    // initializations from interleaving their writes.
                    lock.lock()
                    (LoggerImpl.getInstance() as LoggerImpl).log(1, null, "Oaid#initOaid exec", *arrayOfNulls<Any>(0))
                    val cached: OaidModel? = collector.readFromKv()
                    (LoggerImpl.getInstance() as LoggerImpl).log(1, null, "Oaid#initOaid fetch={}", cached)
                    // The cached model is published first, so the finally block reports the last
                    // known OAID even when the fresh fetch gives nothing.
                    if (cached != null) {
                        //保存下来上次可用
                        OaidHelper.oaid = cached.id
                        OaidHelper.oaidParams = cached.toParams()
                    }
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val context = helper.context
                    val supplier = helper.supplier
                    var id: String? = null
                    var limitAdTracking: Boolean? = null
                    // A null supplier or a null result leaves id null. Then no new model is
                    // created and the cached values stay published.
                    val oaidResult: OaidResult? = supplier?.fetch(context)
                    if (oaidResult != null) {
                        id = oaidResult.oaid
                        limitAdTracking = oaidResult.limitAdTracking
                        if (oaidResult is ExtendedOaidResult) helper.extra =
                            oaidResult.version
                    }
                    val pair: Pair<String?, Boolean?> = Pair(id, limitAdTracking)
                    // duration covers only the supplier fetch, in milliseconds of elapsed
                    // realtime.
                    val duration = SystemClock.elapsedRealtime() - elapsedRealtime
                    val model: OaidModel? = if (pair.first != null) {
                        var count = -1
                        var cachedRequestId: String? = null
                        if (cached != null) {
                            cachedRequestId = cached.requestId
                            // The query count continues from the cache, so a cached 4 becomes 5.
                            // With no cache it stays -1 and is raised to 1 below, as is any value
                            // up to 0.
                            count = cached.queryCount.toInt() + 1
                        }
                        // The cached request id is kept, and a random UUID is made only when the
                        // cache had none or it was empty.
                        val requestId = if (TextUtils.isEmpty(cachedRequestId)) UUID.randomUUID()
                            .toString() else cachedRequestId
                        if (count <= 0) {
                            count = 1
                        }
                        // The last argument is 0 here, while the PoolLock branch passes 1.
                        val created = OaidModel(
                            pair.first,
                            requestId,
                            pair.second,
                            duration,
                            System.currentTimeMillis(),
                            count,
                            helper.extra,
                            0
                        )
                        // The new model overwrites the oaid key in the KV store as JSON.
                        val string: String = created.toJson().toString()
                        (collector.store as IKVStore).putString("oaid", string)
                        created
                    } else {
                        null
                    }
                    if (model != null) {
                        OaidHelper.oaid = model.id
                        OaidHelper.oaidParams = model.toParams()
                    }
                    (LoggerImpl.getInstance() as LoggerImpl).log(1, null, "Oaid#initOaid oaidModel={}", model)
                } finally {
                    lock.unlock()
                    // Runs even when the fetch or store throws, after the lock is released, so
                    // listeners are not called while holding it. They receive whatever oaid and
                    // oaidParams were last set, which may be null.
                    OaidHelper.notifyObservers(IOaidObserver.Oaid(OaidHelper.oaid), OaidHelper.observers())
                    val callback = OaidHelper.callback
                    if (callback != null) {
                        callback.onOaid(OaidHelper.oaidParams)
                    }
                }
            }
            18 -> {
                val cleaner = this.target as DeprecatedFileCleaner
                try {
                    var index = 0
                    while (index < cleaner.paths.size) {
                        // For each path, deletes the six listed .dat files in that directory. Null
                        // or empty paths are skipped.
                        for (name in arrayOf(
                            "openudid",
                            "clientudid",
                            "serial_number",
                            "sim_serial_number",
                            "udid",
                            "device_id"
                        )) {
                            // A failure on one file is logged and the loop moves on to the next
                            // name, so one bad path does not stop the rest.
                            try {
                                val dir = cleaner.paths.get(index) as String?
                                if (!TextUtils.isEmpty(dir)) {
                                    val file = File(
                                        AppContextHolder.pathBuilder(dir).append(File.separator)
                                            .append(name).append(".dat").toString()
                                    )
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            } catch (e: Exception) {
                                (LoggerImpl.getInstance() as LoggerImpl).error(
                                    null,
                                    "DeprecatedFileCleaner execute failed",
                                    e,
                                    *arrayOfNulls<Any>(0)
                                )
                            }
                        }
                        index += 1
                    }
                    return
                } catch (e: Exception) {
                    return
                }
            }

            19 -> {
                // Deletes the same files as the previous branch but builds paths with
                // ApmUtil.createBuilder and prints failures instead of logging them. dir!! runs
                // only after the emptiness check, which also rejects null.
                val cleaner = this.target as DeprecatedFileCleaner
                try {
                    var index = 0
                    while (index < cleaner.paths.size) {
                        for (name in arrayOf(
                            "openudid",
                            "clientudid",
                            "serial_number",
                            "sim_serial_number",
                            "udid",
                            "device_id"
                        )) {
                            try {
                                val dir = cleaner.paths.get(index) as String?
                                if (!TextUtils.isEmpty(dir)) {
                                    val file = File(
                                        ApmUtil.createBuilder(dir!!).append(File.separator)
                                            .append(name).append(".dat").toString()
                                    )
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        index++
                    }
                    return
                } catch (e: Exception) {
                    return
                }
            }

            20 -> {
                CrashLog.debug("Recheck uncaught exception handler.")
                val guard = target as HandlerGuard
                // Reinstalls the handler at most three times. Counts 0, 1 and 2 each install and
                // schedule guard.recheckTask 30 s later, and at 3 nothing more happens.
                if (guard.recheckCount < 3) {
                    guard.recheckCount++
                    guard.install()
                    ApmUtil.getNpthThread()?.postDelayed(guard.recheckTask, 30000L)
                }
            }

            21 -> {
                try {
                    val inner: SwitchRunnable = this.target as SwitchRunnable
                    // Runs the wrapped job on this thread. An Exception from it is printed, but an
                    // Error still propagates.
                    inner.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            22 -> {
                val loader = target as PoolLock
                val collector: OaidCache = loader.collector
                val lock: ReentrantLock = loader.lock

                try {
                    lock.lock()
                    // Follows the OaidHelper branch, but the cache is SharedPreferences, params
                    // are kept on the instance, and oaid stays static.
                    val cached: OaidModel? = collector.readFromPrefs()
                    Objects.toString(cached)
                    if (cached != null) {
                        PoolLock.oaid = cached.id
                        loader.params = cached.toParams()
                    }
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val context = loader.context
                    val fetcher = loader.supplier
                    var id: String? = null
                    var limitAdTracking: Boolean? = null
                    val oaidResult: OaidResult? = fetcher?.fetch(context)
                    if (oaidResult != null) {
                        id = oaidResult.oaid
                        limitAdTracking = oaidResult.limitAdTracking
                        if (oaidResult is FetchedOaid) loader.extra =
                            oaidResult.version
                    }
                    val pair: Pair<String?, Boolean?> = Pair(id, limitAdTracking)
                    val duration = SystemClock.elapsedRealtime() - elapsedRealtime
                    val model: OaidModel? = if (pair.first != null) {
                        var count = -1
                        var cachedRequestId: String? = null
                        if (cached != null) {
                            cachedRequestId = cached.requestId
                            count = cached.queryCount.toInt() + 1
                        }
                        val requestId = if (TextUtils.isEmpty(cachedRequestId)) UUID.randomUUID()
                            .toString() else cachedRequestId
                        // Same count rule as above: a cached 2 gives 3, and no cache or a count up
                        // to 0 gives 1.
                        val queryCount = if (count > 0) count else 1
                        val created = OaidModel(
                            pair.first,
                            requestId,
                            pair.second,
                            duration,
                            System.currentTimeMillis(),
                            queryCount,
                            loader.extra,
                            1
                        )
                        (collector.store as SharedPreferences).edit().putString("oaid", created.toJson().toString()).apply()
                        created
                    } else {
                        null
                    }
                    if (model != null) {
                        PoolLock.oaid = model.id
                        loader.params = model.toParams()
                    }
                    Objects.toString(model)
                } finally {
                    lock.unlock()
                    // After unlocking, only the first observer, if there is one, is passed on
                    // here.
                    val observers = PoolLock.observers()
                    if (observers != null && observers.size > 0) {
                        com.ss.ttvideoengine.SdkUtils.t(observers[0])
                    }
                }
            }

            23 -> {
                // Hides the loading view, then reloads the page in the container's web view.
                val task = target as web.ReloadTask
                (task.loadingView as View).setVisibility(View.INVISIBLE)
                val videoReportWebView: com.baidu.oauth.sdkbqt.view.OAuthWebPage =
                    task.container as com.baidu.oauth.sdkbqt.view.OAuthWebPage
                videoReportWebView.webView.reload()
            }

            24 -> {
                val adapter = this.target as NativeAdAdapter
                // Reports a win with the adapter's cpm converted to Int.
                adapter.adData.sendWinNotification(adapter.getCpm().toInt())
            }

            25 -> {
                val drawAd: DrawAdAdapter = target as DrawAdAdapter
                // Needs both the ad and a context that is still alive; otherwise no view is built
                // and no render success is reported.
                if (drawAd.ad != null) {
                    val context = drawAd.contextRef.get() as Context?
                    if (context != null) {
                        drawAd.drawView = drawAd.ad.getDrawView(context)
                        // The reported size is the ad slot's width and height, not the built
                        // view's measured size.
                        drawAd.notifyRenderSuccess(
                            drawAd.adSlot.width,
                            drawAd.adSlot.height
                        );
                    }
                }
            }

            26 -> {
                (target as FullScreenAdapter).render()
            }

            27 -> {
                (target as ExpressAdapter).render()
            }

            28 -> {
                (target as BannerAdapter).render()
            }

            else -> {
                // Any type not listed above, including negatives and values above 28, lands here
                // and treats the target as a KsFullVideoLoader.
                var tmp = this.target as KsFullVideoLoader
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy");
                // Clears the listener and then the reference, so a repeated call finds null and
                // does nothing.
                if (tmp.fullScreenVideoAd != null) {
                    tmp.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
                    tmp.fullScreenVideoAd = null;
                }
            }

        }
        return
    }
}
