/*
 * Runs one of several unrelated jobs on whatever thread executes it, chosen by taskId, with
 * receiver cast to the type that job needs. Job 0 is an endless once-per-second loop that walks a
 * chain of meal tasks and posts status or countdown text. Job 2 queries MediaStore, filters the
 * rows and hands grouped folders to a Handler. Job 6 makes one pass over pending downloads, starts
 * those the network allows, grows the backoff when nothing moved, and reschedules itself. Job 7
 * shows or hides two floating windows, and the remaining ids each make a single call on their
 * receiver.
 */
package app.welfare

import android.net.ConnectivityManager
import android.provider.BaseColumns
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import app.callback.ListCallback
import holder.AppContextHolder
import app.common.DramaFlowLambda
import app.database.DatabaseReader
import app.drama.AppHelper
import app.drama.ContentType
import app.floatview.ReloadRunnable
import host.FloatManager
import app.listener.DownloadListener
import app.media.MediaMimeHelper
import app.mediaquery.MediaQueryTask
import com.tonyodev.fetch2.Error
import n9.NetworkType
import app.queue.PriorityListProcessorImpl
import app.reward.AppViewModels
import app.reward.CountdownState
import app.tasks.LimitTextFormatter
import com.kq.bjmfdj.data.GoldTask104Per
import com.kq.bjmfdj.ui.continue_watch.page.ContinuePageFragment
import com.kq.bjmfdj.ui.my.GnDramaListPageFragment
import com.kq.bjmfdj.ui.popCard.PopCardFragment
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import com.kq.bjmfdj.ui.welfare.order.OrderTaskFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionFragment
import com.sh.jgdj.R
import com.tonyodev.fetch2.database.DownloadInfo
import java.time.LocalTime
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * The receiver's runtime type must match what the chosen branch casts it to, or run throws
 * ClassCastException; every id outside 0 to 10, negatives included, falls to the final branch.
 */
class TaskRunnable(val taskId: Int, val receiver: Any) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // This branch never returns normally, so it ties up its thread for good; only an
                // exception, such as the InterruptedException from Thread.sleep, ends it.
                val m = receiver as MealTaskManager

                while (true) {
                    m.resultHolder?.invoke()

                    // currentMeal is walked forward through next; while it is null the loop only
                    // sleeps and ticks the result holder.
                    val cur = m.currentMeal
                    if (cur != null) {

                        val curTaskInfo = cur.award as GoldTask104Per
                        // start and end are compared with the hour of the day, so an end of 13
                        // counts as passed from 14:00 onward.
                        val endTime = curTaskInfo.end.toInt()
                        val currentLocalTime = LocalTime.now().hour
                        val status = m.liveStatus

                        // Once the window has passed, a task with status 4 is kept as
                        // claimableMeal under CanGetLast, and the chain advances whatever the
                        // status; the next task is examined on the following tick.
                        if (endTime < currentLocalTime) {
                            if ((((cur.award as GoldTask104Per).status == 4))) {
                                m.mealStatus = MealStatus.CanGetLast
                                m.claimableMeal = cur
                                status.postValue("")
                            }
                            m.currentMeal = cur.next
                        } else {
                            // start minus hour minus 1, with 59 minus minute and 59 minus second,
                            // gives the time left until the start hour: start 18 at 15:20:10 gives
                            // 2, 39 and 49, shown as 02:39:49.
                            val countdownHour = (cur.award as GoldTask104Per).start.toInt() - LocalTime.now().hour - 1
                            val minutes = 59 - LocalTime.now().minute
                            val seconds = 59 - LocalTime.now().second

                            // A negative hour means the start hour has been reached; status is
                            // posted only when the state actually changes, so observers do not get
                            // an empty value every second.
                            if (countdownHour < 0) {
                                if ((((cur.award as GoldTask104Per).status == 1)) && m.mealStatus != MealStatus.CanGetCur) {
                                    m.mealStatus = MealStatus.CanGetCur
                                    status.postValue("")
                                }
                            } else if (m.mealStatus != MealStatus.CanGetLast && m.mealStatus != MealStatus.Wait) {
                                m.mealStatus = MealStatus.Wait
                                status.postValue("")
                            }

                            // Only the Wait state gets countdown text; every other state change is
                            // signalled by posting an empty string.
                            if (m.mealStatus == MealStatus.Wait) {
                                var hour = countdownHour
                                // If the start hour has passed but the state is still Wait, the
                                // countdown targets the next task's start, wrapping past midnight:
                                // a start of 7 at 21:xx gives 7 - 21 - 1 = -15, plus 24 = 9 hours,
                                // and the state becomes WaitTomorrow.
                                if (countdownHour < 0) {
                                    val next = cur.next
                                    if (next != null) {
                                        val nextTask = next.award as GoldTask104Per?
                                        if (nextTask != null) {
                                            hour = nextTask.start.toInt() - LocalTime.now().hour - 1
                                            if (hour < 0) {
                                                m.mealStatus = MealStatus.WaitTomorrow
                                                hour += 24
                                            }
                                        }
                                    }
                                }
                                status.postValue(String.format("%02d:%02d:%02d", hour, minutes, seconds))
                            }

                            // On the tick that reads exactly 00:00:00, the task list with id 104
                            // is reloaded through CountdownState.
                            if (LocalTime.now().hour == 0 &&
                                LocalTime.now().minute == 0 &&
                                LocalTime.now().second == 0) {
                                CountdownState.reloadTask(AppViewModels.instance, 104)
                            }
                        }
                    }
                    // This pacing sets the tick rate for both the status changes and the countdown
                    // text.
                    Thread.sleep(1000)
                }
            }

            1 -> {
                val it = receiver as WelfareFragment
                it.scrollToCard()
            }

            2 -> {
                // Builds a selection and matching arguments from config.a: 1, 2 and 3 bind
                // MEDIA_TYPE_IMAGE, VIDEO and AUDIO, and 0 uses defaultArgs for the selection's
                // two placeholders.
                val q = receiver as MediaQueryTask
                val _ctx = q.context
                val resolver = _ctx.contentResolver

                val config = q.config
                val selection: String? = when (config.a) {
                    0 -> {
                        val sizeFilter = q.sizeFilter(0L)
                        // When config.P is false, GIF images are excluded from the results.
                        val condition = if (config.P) "" else " AND ${MediaStore.MediaColumns.MIME_TYPE}!='image/gif'"
                        LimitTextFormatter.appendSelection(
                            StringBuilder("(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"),
                            condition,
                            " OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ",
                            sizeFilter,
                            ") AND ${MediaStore.MediaColumns.SIZE}>0",
                        )
                    }
                    // A non-empty config.l limits the results to that one MIME type, written
                    // inside quotes in the selection.
                    1 -> if (TextUtils.isEmpty(config.l)) {
                        if (config.P) {
                            "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.MediaColumns.SIZE}>0"
                        } else {
                            "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.MediaColumns.SIZE}>0 AND ${MediaStore.MediaColumns.MIME_TYPE}!='image/gif'"
                        }
                    } else {
                        LimitTextFormatter.appendSelection(
                            StringBuilder("${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.MediaColumns.SIZE}>0 AND ${MediaStore.MediaColumns.MIME_TYPE}='"),
                            config.l,
                            "'",
                        )
                    }
                    2 -> if (TextUtils.isEmpty(config.l)) {
                        "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.MediaColumns.SIZE}>0"
                    } else {
                        LimitTextFormatter.appendSelection(
                            StringBuilder("${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.MediaColumns.SIZE}>0 AND ${MediaStore.MediaColumns.MIME_TYPE}='"),
                            config.l,
                            "'",
                        )
                    }
                    3 -> if (TextUtils.isEmpty(config.l)) {
                        // Audio without a MIME filter also appends the clause that sizeFilter
                        // returns for 500.
                        val sizeFilter = q.sizeFilter(500L)
                        "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.MediaColumns.SIZE}>0 AND $sizeFilter"
                    } else {
                        LimitTextFormatter.appendSelection(
                            StringBuilder("${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.MediaColumns.SIZE}>0 AND ${MediaStore.MediaColumns.MIME_TYPE}='"),
                            config.l,
                            "'",
                        )
                    }
                    else -> null
                }

                // Any other config.a leaves both the selection and the arguments null, so the
                // query has no WHERE clause.
                val selectionArgs = when (config.a) {
                    0 -> MediaQueryTask.defaultArgs
                    1 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                    2 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                    3 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString())
                    else -> null
                }

                // Rows come back ordered by _ID descending, so the first accepted row also becomes
                // the cover of the combined folder.
                val cursor = resolver.query(
                    MediaQueryTask.contentUri,
                    MediaQueryTask.projection,
                    selection,
                    selectionArgs,
                    "${BaseColumns._ID} DESC"
                )

                val handler = q.handler

                try {
                    // A null cursor is reported as message -1; the finally block still runs, and
                    // the null-safe close then does nothing.
                    if (cursor == null) {
                        handler.sendMessage(handler.obtainMessage(-1))
                        return
                    }

                    val allFolders = ArrayList<LocalMediaFolder>()
                    val allFolder = LocalMediaFolder()
                    val allMedia = ArrayList<LocalMedia>()
                    val count = cursor.count
                    if (count > 0) {
                        cursor.moveToFirst()
                        while (true) {
                            val mediaId = cursor.getLong(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[0])
                            )
                            // With useUri set, the path is the content URI with the row id
                            // appended, rather than the string column from the projection.
                            val mediaPath = if (!q.useUri) {
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaQueryTask.projection[1]))
                            } else {
                                var str = ""
                                try {
                                    str = mediaId.toString()
                                } catch (_: Exception) {}
                                MediaQueryTask.contentUri.buildUpon()
                                    .appendPath(str)
                                    .build()
                                    .toString()
                            }
                            val mimeType = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[2])
                            )
                            val width = cursor.getInt(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[3])
                            )
                            val height = cursor.getInt(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[4])
                            )
                            val duration = cursor.getLong(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[5])
                            )
                            val size = cursor.getLong(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[6])
                            )
                            val bucketId = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[7])
                            )
                            val bucketDisplayName = cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaQueryTask.projection[8])
                            )

                            // config.H caps the size in megabytes, at 1048576 bytes each: H = 10
                            // allows up to 10485760 bytes, and H <= 0 turns the cap off.
                            val isVisible = if (config.H <= 0 || size <= config.H.toLong() * 1048576) {
                                true
                            } else {
                                false
                            }
                            // Duration and size limits only apply to entries the mime check accepts
                            val mediaType = isVisible && if (MediaMimeHelper.isValidMime(mimeType)) {
                                (if (config.y > 0) {
                                    // config.y is a lower and config.x an upper bound on duration,
                                    // each off when <= 0; in this branch, rows with a zero
                                    // duration or size are also dropped.
                                    duration >= config.y
                                } else {
                                    true
                                }) && (if (config.x > 0) {
                                    duration <= config.x
                                } else {
                                    true
                                }) && duration != 0L && size > 0L
                            } else {
                                true
                            }
                            if (mediaType) {
                                val mode = config.a
                                // The accepted row's values are copied into a new LocalMedia,
                                // along with config.a as the mode.
                                val media = LocalMedia(0)
                                media.a = mediaId
                                media.b = mediaPath
                                media.s = bucketDisplayName
                                media.g = duration
                                media.m = mode
                                media.l = mimeType
                                media.o = width
                                media.p = height
                                media.q = size
                                // Entries are grouped by the folder that getOrCreateFolder returns
                                // for this path and bucketId; both that folder's counter and the
                                // combined folder's counter are incremented.
                                val folder = q.getOrCreateFolder(mediaPath, allFolders, bucketId)
                                folder.c().add(media)
                                folder.c++
                                allMedia.add(media)
                                allFolder.c++
                            }
                            // When the cursor runs out, the combined folder is built only if at
                            // least one row was accepted; the other folders are sorted first, then
                            // it is put at index 0 so it always comes first.
                            if (!cursor.moveToNext()) {
                                if (allMedia.size > 0) {
                                    Collections.sort(allFolders, com.google.android.material.color.utilities.AlbumSizeComparator(1))
                                    allFolders.add(0, allFolder)
                                    allFolder.b = allMedia[0].b
                                    // Audio queries label the combined folder with the all-audio
                                    // string, and every other type uses the camera-roll string.
                                    allFolder.a = if (config.a == 3) {
                                        _ctx.getString(R.string.picture_all_audio)
                                    } else {
                                        _ctx.getString(R.string.picture_camera_roll)
                                    }
                                    allFolder.f = config.a
                                    allFolder.g = true
                                    allFolder.h = allMedia
                                }
                                break
                            }
                        }
                    }
                    // Message 0 carries the folder list, which stays empty when the cursor had no
                    // rows or none passed the filters.
                    handler.sendMessage(handler.obtainMessage(0, allFolders))
                } catch (ex: Exception) {
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(-1))
                    }
                    ex.printStackTrace()
                } finally {
                    cursor?.close()
                }
            }

            3 -> {
                val f = receiver as OrderTaskFragment
                // The refresh runs only while the fragment has a pending flag set.
                if (f.pending) {
                    f.refresh(true)
                }
            }

            4 -> {
                val f = receiver as ContinuePageFragment
                f.adapter().apply {
                    // Items are cleared only for the DJ content type; other types are just
                    // redrawn.
                    if (f.adapter().type == ContentType.DJ) {
                        items.clear()
                    }
                    notifyDataSetChanged()
                }
            }
            5 -> {
                (receiver as ListCallback?)?.call(Error.ENQUEUE_NOT_SUCCESSFUL)
            }
            6 -> {
                val it = receiver as PriorityListProcessorImpl
                // Once inactive, the processor returns without rescheduling, which ends the
                // polling cycle.
                if (!it.isActive()) return
                var queueEmpty = true
                // If the download manager is not running, the scan and the backoff change are both
                // skipped, but the pass still reschedules below.
                if (!it.downloadManager.isRunning() || !it.isActive()) queueEmpty = true
                else {
                    // Pending downloads are read under the processor's lock in prioritySort order,
                    // and a failed read counts as an empty queue.
                    val downloadQueue = synchronized(it.lock) {
                        try {
                            (it.store.delegate as DatabaseReader)
                                .getPendingDownloads(it.prioritySort)
                        } catch (e: Exception) {
                            emptyList()
                        }
                    }

                    // The network is checked only when something is pending; an empty queue leaves
                    // hasNetwork false and so leads to a longer backoff.
                    var hasNetwork = false
                    if (!downloadQueue.isEmpty()) {
                        hasNetwork = AppContextHolder.isNetworkAvailable(it.networkInfoProvider.context)
                    }
                    queueEmpty = !hasNetwork

                    if (!queueEmpty) {
                        // Stays true unless some download could be handed to the manager
                        queueEmpty = true
                        val lastIndex = downloadQueue.lastIndex
                        // Running and active state are checked again for each download, and the
                        // scan stops at the first non-local URL found without a network.
                        for (i in 0..lastIndex) {
                            if (!it.downloadManager.isRunning() || !it.isActive()) {
                                break
                            }

                            val download = downloadQueue[i]
                            val info = download as DownloadInfo
                            val nlsLimited = DramaFlowLambda.isLocalUrl(info.c)

                            if (!nlsLimited && !AppContextHolder.isNetworkAvailable(it.networkInfoProvider.context)) {
                                break
                            }
                            if (!it.isActive()) {
                                break
                            }

                            // The processor-wide networkType wins unless it is GLOBAL_OFF; then
                            // the download's own type applies, and GLOBAL_OFF there is read as
                            // ALL.
                            val effectiveNetworkType = if (it.networkType != NetworkType.GLOBAL_OFF) {
                                it.networkType
                            } else {
                                if (info.l == NetworkType.GLOBAL_OFF) {
                                    NetworkType.ALL
                                } else {
                                    info.l
                                }
                            }

                            // WIFI_ONLY needs a connected Wi-Fi network, UNMETERED needs an
                            // unmetered active network, and ALL needs any network; any other type
                            // leaves permission false.
                            var hasPermission = false
                            if (effectiveNetworkType == NetworkType.WIFI_ONLY) {
                                val ctx = it.networkInfoProvider.context
                                val cm = ctx.getSystemService("connectivity") as ConnectivityManager
                                val netInfo = cm.activeNetworkInfo
                                hasPermission = netInfo != null && netInfo.isConnected && netInfo.type == ConnectivityManager.TYPE_WIFI
                            } else if (effectiveNetworkType == NetworkType.UNMETERED) {
                                val ctx = it.networkInfoProvider.context
                                val cm = ctx.getSystemService("connectivity") as ConnectivityManager
                                hasPermission = !cm.isActiveNetworkMetered
                            } else if (effectiveNetworkType == NetworkType.ALL) {
                                hasPermission = AppContextHolder.isNetworkAvailable(it.networkInfoProvider.context)
                            }

                            // The blocked-network callback fires even for local URLs, which still
                            // go ahead below.
                            if (!hasPermission) {
                                (it.listenerHolder.listener as DownloadListener).invokeOnNetworkBlocked(download)
                            }

                            // A local URL goes ahead without network permission; the download is
                            // passed on only if it is not already queued and the processor is
                            // still active.
                            if (nlsLimited || hasPermission) {
                                if (!it.downloadManager.isQueued(info.a) && it.isActive()) {
                                    val manager = it.downloadManager
                                    // Under the manager's lock, refresh runs first, so the running
                                    // map and the count checked next are current before a slot is
                                    // taken.
                                    synchronized(manager.lock) {
                                        manager.refresh()
                                        if (manager.runningDownloads.containsKey(info.a)) {
                                            manager.logger.debug("DownloadManager already running download $download")
                                        } else if (manager.activeCount >= manager.maxConcurrent) {
                                            manager.logger.debug("DownloadManager cannot init download $download because the download queue is full")
                                        } else {
                                            // The slot is reserved and the id recorded in both the
                                            // running map and the queue's entries before the task
                                            // is submitted.
                                            manager.activeCount += 1
                                            manager.runningDownloads.put(info.a, null)
                                            val queue = manager.queue
                                            synchronized(queue.lock) {
                                                (queue.entries as LinkedHashMap<Int, Any?>).put(info.a, null)
                                            }

                                            val executor = manager.executor
                                            // The dispatch task is handed only to an executor that
                                            // exists and is not shut down.
                                            if (executor != null && !executor.isShutdown) {
                                                executor.execute(androidx.constraintlayout.motion.widget.DispatchRunnable(25, download, manager))
                                            }
                                        }
                                    }
                                }
                                // Any download that passed the network check counts as progress,
                                // even if the manager turned it down as already running or full.
                                queueEmpty = false
                            }
                        }
                    }

                    // Backoff starts at 500 and jumps straight to 60000, then doubles: 60000,
                    // 120000, 240000; the log prints whole minutes, so 120000 shows as 2.
                    if (queueEmpty) {
                        it.backoffTime = if (it.backoffTime == 500L) {
                            60000L
                        } else {
                            it.backoffTime * 2
                        }
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(it.backoffTime)
                        it.logger.debug("PriorityIterator backoffTime increased to $minutes minute(s)")
                    }
                }

                // The next pass is scheduled whatever happened here, as long as the processor is
                // still active.
                if (it.isActive()) {
                    it.scheduleNext()
                }
            }
            7 -> {
                val ctrl = receiver as FloatManager
                // The branch follows floatType's ordinal: 0 hides both floats, 1 shows the main
                // one, 2 hides both but only with an activity attached, and 3 shows the extra one;
                // other ordinals do nothing.
                when (ctrl.floatType.ordinal) {
                    0 -> {
                        ctrl.mainFloat.hidden = true
                        ctrl.mainFloat.applyVisibility()
                        ctrl.extraFloat.hidden = true
                        ctrl.extraFloat.applyVisibility()
                    }
                    1 -> {
                        ctrl.mainFloat.hidden = false
                        // The main float is shown by its tag, and its conFloat view made visible,
                        // only when its view exists; the extra float is hidden only when an
                        // activity is attached.
                        if (ctrl.mainFloat.floatView != null) {
                            EasyFloat.show(ctrl.mainFloat.floatTag)
                            ctrl.mainFloat.floatView?.findViewById<View>(R.id.conFloat)?.visibility = View.VISIBLE
                        }
                        if (ctrl.mActivity != null) {
                            ctrl.extraFloat.hidden = true
                            ctrl.extraFloat.applyVisibility()
                        }
                    }
                    2 -> {
                        if (ctrl.mActivity != null) {
                            ctrl.mainFloat.hidden = true
                            ctrl.mainFloat.applyVisibility()
                            ctrl.extraFloat.hidden = true
                            ctrl.extraFloat.applyVisibility()
                        }
                    }
                    3 -> {
                        // The extra float's reload is posted to the UI runner only when its view
                        // exists, and both floats are then updated by tag whether or not anything
                        // changed.
                        ctrl.extraFloat.hidden = false
                        if (ctrl.extraFloat.floatView != null) {
                            AppHelper.lazyHandlerHolder
                            AppContextHolder.uiRunner().post(ReloadRunnable(ctrl.extraFloat, 0))
                        }
                        if (ctrl.mActivity != null) {
                            ctrl.mainFloat.hidden = true
                            ctrl.mainFloat.applyVisibility()
                        }
                        EasyFloat.updateFloat(ctrl.extraFloat.floatTag)
                        EasyFloat.updateFloat(ctrl.mainFloat.floatTag)
                    }
                }
            }
            8 -> {
                (receiver as Function0<*>).invoke()
            }
            9 -> {
                PermissionFragment.a(receiver as PermissionFragment)
            }
            10 -> {
                // Unlike job 4, the items are cleared whatever their type before the list is
                // redrawn.
                val f = receiver as GnDramaListPageFragment
                f.adapter().apply {
                    items.clear()
                    notifyDataSetChanged()
                }
            }
            else -> {
                val f = receiver as PopCardFragment
                // The overlay is shown only while the fragment has a permission request in
                // progress.
                if (f.isRequestingPermission) {
                    f.setOverlayVisible(true)
                }
            }
        }
    }
}
