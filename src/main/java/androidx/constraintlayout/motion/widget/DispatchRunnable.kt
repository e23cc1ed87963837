/*
 * Runs one job chosen by taskType, casting target and payload to the types that branch expects. A
 * pair of the wrong types fails with ClassCastException at the cast. Several branches only pass
 * the pair on to a static helper. The larger branches send an attribution request, report ad eCPM
 * while a view is visible, re-query a drama record, log out of the drama SDK, load a feed ad,
 * start a queued download, stream one byte-range slice of a download to disk, run a countdown, or
 * rebuild download requests from stored records. Any unmatched taskType falls to the else branch,
 * which expects a DownloadRequestHandler and a list.
 */
package androidx.constraintlayout.motion.widget

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.IBinder
import android.view.Surface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.errors.AppException
import app.errors.ResultCallback
import com.bytedance.sdk.commonsdk.api.detector_api.IDetectCallback
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.proguard3.h.b
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.kq.bjmfdj.data.PostViewDramaInfo
import com.kq.bjmfdj.gnsdk.GnAdPageView
import com.kq.bjmfdj.gnsdk.GnBannerView
import com.kq.bjmfdj.ui.welfare.order.OrderTaskFragment
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.widget.ParentFrameLayout
import com.pandora.ttlicense2.loader.LicenseReader
import com.ss.ttvideoengine.SubDesInfoModelProvider
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.log.EventSaver
import com.ss.ttvideoengine.preRender.PreRenderController
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlockInfo
import com.tonyodev.fetch2core.Extras
import app.bridge.CallbackBridge
import app.logging.LoggerImpl
import app.reward.CountdownState
import app.reward.AppViewModels
import config.GnConfigProvider
import app.drama.DramaRepository
import app.drama.DramaSdkManager
import app.drama.GnPageController
import app.drama.LogoutCallback
import ads.FeedAdLoader
import l4.IoUtils
import m6.AdFormat
import m6.AdScene
import e1.EcpmReporter
import e5.AttributionSender
import d9.FetchUtils
import p9.DownloadManagerImpl
import p9.DownloadRunnable
import p9.DownloadTask
import r9.DownloadListener
import r9.DownloadRequestHandler
import s9.ProgressReporter
import w9.HttpResponse
import w9.ListCallback
import w9.SliceInfo
import org.json.JSONObject
import java.io.RandomAccessFile
import java.time.Duration
import java.time.LocalDateTime

/**
 * 分发 Runnable：统一封装多种工作任务。
 */
class DispatchRunnable(
    /**
     * 任务类型：标识具体要执行的业务分支。
     */
    @JvmField val taskType: Int,
    /**
     * 目标对象：承载当前任务所需的主要执行对象。
     */
    @JvmField val target: Any?,
    /**
     * 载荷对象：承载当前任务执行所需的数据。
     */
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            // Type 1 hands the retrieved Typeface straight to the font callback.
            1 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            // Types 10 through 18 only pass target and payload, in that order, to a static method,
            // so the real work happens inside those methods.
            10 -> b.b(target as IDetectCallback, payload as b)
            11 -> com.hihonor.ads.identifier.b.a(target as com.hihonor.ads.identifier.b, payload as IBinder)
            12 -> FloatingWindowHelper.c(target as FloatingWindowHelper, payload as ParentFrameLayout)
            13 -> FloatingWindowHelper.d(target as FloatingWindowHelper.CreateCallback, payload as FloatingWindowHelper)
            14 -> LicenseReader.c(target as LicenseReader.Callback, payload as LicenseReader.Request)
            15 -> TTVideoEngineImpl.j(target as TTVideoEngineImpl, payload as Surface)
            16 -> TTVideoEngineImpl.k(target as TTVideoEngineImpl, payload as SubDesInfoModelProvider)
            17 -> EventSaver.a(target as EventSaver, payload as String)
            18 -> PreRenderController.c(target as PreRenderController, payload as TTVideoEngine)
            19 -> {
                // Type 19 takes a JSON envelope whose "request" object is the body to send, and
                // the whole envelope goes to handleFailure on any failure.
                val dispatchData = target as JSONObject
                val sender = payload as AttributionSender

                try {
                    // getJSONObject throws if "request" is missing, so a malformed envelope lands
                    // in the catch and counts as a failure.
                    val data = dispatchData.getJSONObject("request").toString().toByteArray()
                    // A null reply becomes an empty array, and JSONObject of an empty string
                    // throws, so no reply is handled as a failure in the catch.
                    val result = IoUtils.sendRequest(data) ?: byteArrayOf()
                    val jsonResult = JSONObject(String(result))
                    // optString falls back to an empty string, so a reply with no "message" field
                    // is also treated as a failure.
                    val message = jsonResult.optString("message", "")

                    (LoggerImpl.getLogger() as LoggerImpl).debug("AttributionSend finish jsonResult = $jsonResult")

                    // Only the exact, case-sensitive string "success" counts as delivered; any
                    // other message goes to handleFailure.
                    if ("success" == message) {
                        (LoggerImpl.getLogger() as LoggerImpl).debug("AttributionSend finish success")
                    } else {
                        sender.handleFailure(dispatchData)
                    }
                } catch (th: Throwable) {
                    (LoggerImpl.getLogger() as LoggerImpl).error(null, "AttributionSend parse failed", th)
                    sender.handleFailure(dispatchData)
                }
            }
            20 -> {
                // Types 20 and 24 report eCPM only while the ad view is shown, and the `?: return`
                // leaves run without reporting when the mediation manager or showEcpm is null.
                val banner = target as GnBannerView
                if (banner.isShown) {
                    EcpmReporter.reportEcpm(
                        AppViewModels,
                        "100000001".toInt(),
                        (payload as TTNativeExpressAd).mediationManager?.showEcpm ?: return,
                        AdFormat.BANNER,
                        AdScene.SHORT_DRAMA,
                        0
                    )
                }
            }
            21 -> {
                // Type 21 deep-copies the drama info through a Gson round trip, so the callback
                // works on an object separate from the caller's.
                val dramaInfo = target as PostViewDramaInfo
                val repository = payload as DramaRepository
                val copy = Gson().let { gson ->
                    gson.fromJson(gson.toJson(dramaInfo), PostViewDramaInfo::class.java)
                }
                // The lookup is sent with a single id, copy.id converted with toLong, and the copy
                // travels with the ResultCallback.
                DramaRepository.requestByIds(
                    arrayListOf(copy.id.toLong()),
                    ResultCallback(23, copy)
                )
            }
            22 -> {
                val bridge = CallbackBridge(
                    target as DramaSdkManager,
                    payload as ResultCallback
                )
                // When the drama SDK did not start, the bridge is told false at once and logout is
                // never called; otherwise the logout result reaches the bridge through
                // LogoutCallback.
                if (!DJXSdk.isStartSuccess()) {
                    bridge.onStateChanged(false)
                } else {
                    DJXSdk.service().logout(LogoutCallback(bridge))
                }
            }
            23 -> {
                val pageController = target as GnPageController
                val pageView = payload as GnAdPageView
                val adConfig = GnConfigProvider.getAdConfig()
                val activity = pageController.gnActivity
                val contentLayout = pageView.contentLayout
                val loader = FeedAdLoader()
                // The callback is set before load so anything load reports reaches the bridge that
                // holds pageView.
                loader.callback = CallbackBridge(17, pageView)
                loader.load("100000002", activity, contentLayout, true, 0)
            }
            24 -> {
                val loader = target as FeedAdLoader
                val view = loader.adView
                // adView may be null before the feed ad is rendered, so both null and hidden views
                // skip the report.
                if (view != null && view.isShown) {
                    EcpmReporter.reportEcpm(
                        AppViewModels,
                        loader.slotId,
                        (payload as TTFeedAd).mediationManager?.showEcpm ?: return,
                        AdFormat.NATIVE,
                        AdScene.COIN_POPUP,
                        0
                    )
                }
            }
            25 -> {
                val download = target as Download
                val manager = payload as DownloadManagerImpl
                // target must really be a DownloadInfo, because it is cast to both Download and
                // DownloadInfo.
                val downloadInfo = download as DownloadInfo
                try {
                    // Naming the thread "namespace-id" only helps logs and thread dumps, so a
                    // failure to rename is ignored.
                    Thread.currentThread().name = "${downloadInfo.namespace}-${downloadInfo.id}"
                } catch (e: Exception) {
                    // ignore
                }

                try {
                    var startDownload = true
                    try {
                        val downloadRunnable = manager.createDownloader(download)
                        // manager.lock is taken before downloadQueue.lock; keeping this nesting
                        // order everywhere avoids deadlock between the two locks.
                        synchronized(manager.lock) {
                            // Only a download already registered under its id is started; its
                            // entry is replaced by the real runnable and mirrored into the queue's
                            // downloaders map.
                            if (manager.activeDownloaders.containsKey(downloadInfo.id)) {
                                val progressReporter = ProgressReporter(
                                    manager.progressTracker,
                                    manager.listenerCoordinator.mainListener as DownloadListener
                                )
                                downloadRunnable.setProgressReporter(progressReporter)
                                manager.activeDownloaders[downloadInfo.id] = downloadRunnable
                                val downloadQueue = manager.downloadQueue
                                synchronized(downloadQueue.lock) {
                                    (downloadQueue.downloaders as LinkedHashMap<Int, DownloadRunnable>)[downloadInfo.id] =
                                        downloadRunnable
                                }
                                manager.logger.debug("DownloadManager starting download $download")
                            } else {
                                // An id missing from activeDownloaders, for example one removed
                                // meanwhile, is not run, but removal and onDownloadEnded below
                                // still happen.
                                startDownload = false
                            }
                        }
                        if (startDownload) {
                            // The download runs synchronously on this thread and outside
                            // manager.lock, so other threads can take the lock while it runs.
                            downloadRunnable.run()
                        }
                        // removeDownload runs here and again in finally, so it must tolerate being
                        // called twice for the same download.
                        manager.removeDownload(download)
                        // If createDownloader or run throws, control jumps to the catch and
                        // onDownloadEnded is skipped, though the finally block still runs.
                        manager.downloadObserver.onDownloadEnded()
                    } catch (e: Exception) {
                        manager.logger.error("DownloadManager failed to start download $download", e)
                    }
                }finally {
                    manager.removeDownload(download)
                    // The backoff-reset broadcast is sent after every attempt, limited by
                    // setPackage to this app and tagged with the manager's namespace.
                    val queueBackoffResetIntent = Intent("com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET")
                    queueBackoffResetIntent.setPackage(manager.context.packageName)
                    queueBackoffResetIntent.putExtra("com.tonyodev.fetch2.extra.NAMESPACE", manager.namespace)
                    manager.context.sendBroadcast(queueBackoffResetIntent)
                }
            }
            26 -> {
                val downloadTask = target as DownloadTask
                val downloadSlice = payload as SliceInfo
                try {
                    // The thread name adds the slice position to namespace and id, so parallel
                    // slices of one download can be told apart.
                    Thread.currentThread().name =
                        "${downloadTask.currentDownload().namespace}-${downloadTask.currentDownload().id}-Slice-${downloadSlice.position}"
                } catch (e: Exception) {
                    // ignore
                }

                // The block info mirrors this slice for progress reports; its downloadedBytes is
                // refreshed only when a report is sent.
                val downloadBlock = DownloadBlockInfo()
                downloadBlock.downloadId = downloadSlice.id
                downloadBlock.blockPosition = downloadSlice.position
                downloadBlock.downloadedBytes = downloadSlice.downloaded
                downloadBlock.startByte = downloadSlice.startBytes
                downloadBlock.endByte = downloadSlice.endBytes

                // The request resumes from startBytes plus bytes already downloaded, so with
                // startBytes 1000 and downloaded 300 it asks from byte 1300.
                val rangeRequest = FetchUtils.createRangeRequest(
                    downloadTask.currentDownload(),
                    downloadSlice.startBytes + downloadSlice.downloaded,
                    0L,
                    null,
                    downloadSlice.position + 1,
                    12
                )

                var response: HttpResponse? = null
                var randomAccessFile: RandomAccessFile? = null

                try {
                    // A small per-slice file in the temp directory holds this slice's downloaded
                    // count and is rewritten after every chunk.
                    val file = IoUtils.createFile(
                        FetchUtils.getSliceFilePath(downloadSlice.id, downloadSlice.position, downloadTask.tempDirectory)
                    )
                    randomAccessFile = RandomAccessFile(file, "rw")
                    response = downloadTask.downloader.execute(rangeRequest, downloadTask.interruptMonitor)

                    // Data is read only for a live task and a successful response; every other
                    // case goes to the else branch for error classification.
                    if (!downloadTask.interrupted && !downloadTask.terminated && response != null && response.isSuccessful) {
                        downloadTask.downloader.onResponseAccepted(rangeRequest)

                        val bufferSize = 8192
                        var buffer = ByteArray(bufferSize)
                        // A null byteStream is read as -1, which ends the loop before any write.
                        var bytesRead = response.byteStream?.read(buffer, 0, buffer.size) ?: -1
                        var endBytes = downloadSlice.endBytes
                        // An endBytes below 1 is clamped to 0, which makes the remaining count
                        // zero or less, so the loop runs only for unknown content length.
                        if (endBytes < 1L) {
                            endBytes = 0L
                        }
                        // For example, startBytes 0, endBytes 10000 and downloaded 2000 leave 8000
                        // bytes remaining.
                        var totalBytesRemaining = endBytes - (downloadSlice.startBytes + downloadSlice.downloaded)
                        var timeReference = System.nanoTime()

                        while ((downloadTask.unknownContentLength || totalBytesRemaining > 0L) &&
                            bytesRead != -1 &&
                            !downloadTask.terminated &&
                            !downloadTask.interrupted
                        ) {
                            var nextBytesRead = -1
                            // The last chunk is trimmed: with 500 bytes remaining and 8192 read,
                            // only 500 are written and nextBytesRead of -1 forces a break
                            // afterwards.
                            if (!downloadTask.unknownContentLength && bytesRead > totalBytesRemaining) {
                                bytesRead = totalBytesRemaining.toInt()
                                nextBytesRead = -1
                            } else {
                                nextBytesRead = bytesRead
                            }

                            // Slices share one outputWriter, so the seek and write must stay
                            // together under the task lock.
                            synchronized(downloadTask.lock) {
                                if (downloadTask.terminated || downloadTask.interrupted) {
                                    // This leaves only the synchronized block; the check after it
                                    // then breaks the loop.
                                    return@synchronized
                                }
                                val startBytes = (downloadSlice.startBytes + downloadSlice.downloaded)
                                downloadTask.outputWriter?.seekTo(startBytes)
                                downloadTask.outputWriter?.write(bytesRead, buffer)

                                if (!downloadTask.terminated && !downloadTask.interrupted) {
                                    // The counter advances only if the task is still live after
                                    // the write; the progress file is then cut to zero and holds a
                                    // single 8-byte long.
                                    downloadSlice.downloaded += bytesRead.toLong()
                                    randomAccessFile?.apply {
                                        seek(0)
                                        setLength(0)
                                        writeLong(downloadSlice.downloaded)
                                    }
                                    // The task's total is the sum over all slices and is updated
                                    // under the same lock.
                                    downloadTask.downloadedBytes = downloadTask.downloadedBytes + bytesRead.toLong()
                                }

                                val nowNano = System.nanoTime()
                                // Progress reports are throttled by hasIntervalElapsed, and
                                // timeReference resets even when a stopped task sends no report.
                                if (IoUtils.hasIntervalElapsed(timeReference, nowNano)) {
                                    if (!downloadTask.terminated && !downloadTask.interrupted) {
                                        downloadBlock.downloadedBytes = downloadSlice.downloaded
                                        val progressIndicator = downloadTask.progressState
                                        downloadTask.progressReporter?.reportBlockProgress(
                                            downloadTask.currentDownload(),
                                            downloadBlock,
                                            progressIndicator
                                        )
                                    }
                                    timeReference = System.nanoTime()
                                }
                            }

                            if (downloadTask.terminated || downloadTask.interrupted || nextBytesRead == -1) {
                                break
                            }

                            val stream = response.byteStream
                            // After each read the remaining count is recomputed from downloaded,
                            // not by subtracting bytesRead.
                            bytesRead = stream?.read(buffer, 0, buffer.size) ?: -1
                            if (!downloadTask.unknownContentLength) {
                                totalBytesRemaining =
                                    endBytes - (downloadSlice.startBytes + downloadSlice.downloaded)
                            }
                        }
                    } else {
                        // Errors are raised only while the task is still live, so an interrupted
                        // or terminated slice ends without recording an exception.
                        if (response == null && !downloadTask.terminated && !downloadTask.interrupted) {
                            throw AppException("empty_response_body", 0)
                        }
                        if (response != null && !response.isSuccessful && !downloadTask.terminated && !downloadTask.interrupted) {
                            throw AppException("request_not_successful", 0)
                        }
                        if (!downloadTask.terminated && !downloadTask.interrupted) {
                            throw AppException("unknown", 0)
                        }
                    }
                } catch (e: Exception) {
                    downloadTask.logger.error("FileDownloader downloads slice $downloadSlice", e)
                    // The exception is stored on the task instead of rethrown, so the task decides
                    // how a failed slice affects the download.
                    downloadTask.lastException = e
                } finally {
                    // Each cleanup step has its own try so that a failing disconnect or close
                    // cannot skip onSliceFinished.
                    if (response != null) {
                        try {
                            downloadTask.downloader.disconnect(response)
                        } catch (e: Exception) {
                            downloadTask.logger.error("FileDownloader", e)
                        }
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close()
                        } catch (e: Exception) {
                            downloadTask.logger.error("FileDownloader", e)
                        }
                    }
                    // onSliceFinished runs exactly once per slice on every path, success, error or
                    // interruption.
                    downloadTask.onSliceFinished()
                }
            }
            27 -> runCountdown()
            // Type 28 does nothing when target is null.
            28 -> {
                (target as ListCallback?)?.call(payload as List<Pair<*, *>>)
            }
            else -> {
                // Every other taskType rebuilds library Request objects from stored DownloadInfo
                // records and keeps each record's paired second value.
                val handler = target as DownloadRequestHandler
                val list = payload as ArrayList<Pair<DownloadInfo, Any?>>
                // The list is sized up front because it gets exactly one request per input pair.
                val requestList = ArrayList<Pair<Request, Any?>>(list.size)
                for (pair in list) {
                    val downloadInfo = pair.first
                    val request = Request(downloadInfo.url, downloadInfo.file)
                    request.groupId = downloadInfo.group
                    request.headers.putAll(downloadInfo.headers)
                    request.networkType = downloadInfo.networkType
                    request.priority = downloadInfo.priority
                    request.enqueueAction = downloadInfo.enqueueAction
                    request.identifier = downloadInfo.identifier
                    request.downloadOnEnqueue = downloadInfo.downloadOnEnqueue
                    // Extras are rebuilt from a map copy of the stored extras.
                    request.extras = Extras(downloadInfo.extras.a.toMap())
                    val maxAttempts = downloadInfo.autoRetryMaxAttempts
                    // A negative attempt count throws before handler.call, so the handler never
                    // receives a partly built list.
                    if (maxAttempts < 0) {
                        throw IllegalArgumentException("The maximum number of attempts has to be greater than -1")
                    }
                    request.autoRetryMaxAttempts = maxAttempts
                    requestList.add(Pair(request, pair.second))
                }
                handler.call(requestList)
            }
        }
    }

    /**
     * 倒计时：每秒更新一次剩余时间文本，到期或停止后清空。
     */
    private fun runCountdown() {
        // The loop rechecks host.countdownStopped once a second, so stopping from outside takes up
        // to one second to apply.
        val host = target as OrderTaskFragment
        val endAt = payload as LocalDateTime
        while (!host.countdownStopped) {
            // For 1 h 5 min 3 s left, hours is 1, minutes 65 % 60 = 5 and seconds 3903 % 60 = 3,
            // giving "01:05:03"; more than 99 hours prints three or more digits.
            val duration = Duration.between(LocalDateTime.now(), endAt)
            val hours = duration.toHours()
            val minutes = duration.toMinutes() % 60
            val seconds = duration.seconds % 60
            // Once the end time has passed, the text is cleared and the countdown ends.
            if (hours < 0 || duration.isNegative) {
                CountdownState.countdownText.postValue("")
                return
            } else if (hours == 0L && minutes == 0L && seconds == 0L) {
                CountdownState.countdownText.postValue("")
                return
            } else {
                // postValue is used because LiveData allows it from a background thread, and this
                // loop blocks its thread.
                CountdownState.countdownText.postValue(String.format("%02d:%02d:%02d", hours, minutes, seconds))
            }
            // An interrupt during sleep throws InterruptedException out of run, and the text is
            // then not cleared.
            Thread.sleep(1000L)
        }
        // A countdown stopped from outside also ends with cleared text.
        CountdownState.countdownText.postValue("")
    }
}
