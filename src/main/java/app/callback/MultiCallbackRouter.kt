/*
 * Implements many single-method callback interfaces in one class; each method casts target to the
 * type it needs and forwards the call there, so an instance works only for the interfaces that
 * match its target. Only onRefresh, run, onResult and onBack read kind to choose between two
 * target types. Search refresh restarts the keyword search at page 1, and theater refresh either
 * loads the next page or reorders the cached list. The download-list callback keeps
 * AppDownloadManager.currentDownload in step with the files on disk.
 */
package app.callback

import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.Surface
import android.view.View
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.core.os.CancellationSignal
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import android.content.ClipData
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentResultListener
import fragment.effects.SpecialEffectsController
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import holder.AppContextHolder
import app.downloads.DownloadListResult
import app.drama.PendingSdkWork
import app.drama.DramaHelper
import app.event.EventCallback
import app.preview.PreviewCallback
import app.result.ResultCallback
import app.reward.SearchHotItem
import app.sdk.AppDownloadManager
import state.SearchState
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.k3.Request
import com.bytedance.sdk.djx.net.k3.sse.EventSource
import com.bytedance.sdk.djx.net.k3.sse.EventSourceListener
import com.bytedance.sdk.djx.net.k3.sse.EventSources
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.ui.theater.page.TheaterPageFragment
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter
import com.ss.texturerender.VideoSurface
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.strategy.StrategyManager
import com.ss.ttvideoengine.strategy.preload.PreloadListener
import com.ss.ttvideoengine.strategy.preload.StrategyPreload
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import java.io.File
import java.net.InetAddress
import okhttp3.AsyncDns
import okhttp3.Call
import okhttp3.Dns
import okhttp3.EventListener

/**
 * 事件回调合并桥接类。
 * kind 用于在同一方法的不同分支间选择：
 *   onRefresh：0 搜索页刷新，其他 剧场页刷新
 *   run：8 MaskableFrameLayout 画布，其他 NavigationView 画布
 *   onResult：11 StrategyManager，其他 StrategyPreload
 *   onBack：13 PictureExternalPreviewActivity，其他 PictureSimpleFragmentAdapter
 */
class MultiCallbackRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : EventCallback, Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, NavigationBarView.OnItemSelectedListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, VideoSurface.OnSetSurfaceListener, PreloadListener, ResultCallback<Any?>, EventSource.Factory, DJXSdk.StartListener, Dns, EventListener.Factory, PreviewCallback, ListCallback {
    override fun onRefresh() {
        when (kind) {
            0 -> run {
                val loader = target as SearchLoader
                val key = loader.keyword
                // An empty keyword skips the search, so a refresh before any query only stops the
                // spinner. A non-empty keyword is recorded in SearchState and searched again from
                // page 1, with page reset so later paging continues from there.
                if (key.isNotEmpty()) {
                    SearchState.currentKeyword = key
                    loader.page = 1
                    loader.keyword = key
                    loader.search(1, key, true)
                }
                loader.binding.rvInput.setRefreshing(false)
            }
            else -> run {
                val fragment = target as TheaterPageFragment
                // Categories other than DramaHelper.defaultCategory request the next page with
                // isRefresh set. The default category makes no request and instead reorders what
                // is already cached.
                if (fragment.mkeyStr != DramaHelper.defaultCategory) {
                    fragment.pageIndex += 1
                    fragment.isRefresh = true
                    fragment.loadMore(fragment.pageIndex)
                } else {
                    val viewModel = fragment.mTheaterViewModel
                    // The !! throws if the category has no entry in djxCategoryGroups, and the
                    // cast throws if that entry is not a String.
                    val categoryKey = DramaHelper.djxCategoryGroups[fragment.mkeyStr]!!
                    val data = viewModel.getListLiveData(categoryKey as String)
                    val list = ArrayList<SearchHotItem>()
                    val value = data.value?.listview
                    if (!value.isNullOrEmpty()) {
                        list.addAll(value)
                        // 将首个条目依次移到末尾，共 8 次，使刷新后顺序变化
                        var count = 0
                        // The first item is rotated to the end 8 times. With 10 items [0..9] the
                        // result is [8,9,0..7]; with 3 items it is 8 mod 3 = 2 turns, giving
                        // [2,0,1]. An empty cached list is posted as it is.
                        while (count <= 7) {
                            count++
                            val item = list[0]
                            list.remove(item)
                            list.add(item)
                        }
                    }
                    // A new ListPage is posted that keeps the old page number, or 1 when nothing
                    // was cached, so observers see the reordered list. Because postValue is used,
                    // this may run off the main thread. Only this branch stops the spinner here.
                    data.postValue(GnTheGetViewModel.ListPage(list, data.value?.page ?: 1))
                    fragment.binding!!.pullToRefreshView.setRefreshing(false)
                }
            }
        }
    }

    override fun call(o: Any?) {
        val manager = target as AppDownloadManager
        val result = o as DownloadListResult
        // Nothing changes while no download is current. Otherwise the current download is replaced
        // by the entry whose file sits in a folder named after the current package.
        if (manager.currentDownload != null) {
            // 按下载文件所在目录名查找当前包对应的下载任务
            var found: Download? = null
            // The loop walks a copy, so changes to result.downloads during the search do not
            // disturb it.
            for (item in ArrayList(result.downloads)) {
                val folderName = File((item as DownloadInfo).d).parentFile?.name
                // A null package value becomes the text "null" through toString, so it matches
                // only a folder with that name.
                if (TextUtils.equals(folderName, (manager.currentPackage?.value as String?).toString())) {
                    found = item
                    break
                }
            }
            manager.currentDownload = found
            // When no entry matched, no download is current any more. A match whose file is gone
            // from disk is deleted from fetch.
            if (found != null && !File((found as DownloadInfo).d).exists()) {
                manager.fetch?.delete(found.a)
            }
        }
    }

    override fun getInterpolation(input: Float): Float {
        // target holds the easing description. The curve is looked up from that string on every
        // call, and both input and result pass through Double.
        return Easing.getInterpolator(target as String).get(input.toDouble()).toFloat()
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
    }

    override fun onNavigationItemSelected(p0: MenuItem): Boolean {
        return NavigationUI.e(target as NavController, p0)
    }

    override fun perform(p0: View, p1: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The view and arguments are ignored; the command always performs a click action on the
        // drag handle held in target.
        return (target as BottomSheetDragHandleView).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
    }

    override fun run(p0: Canvas) {
        // kind 8 draws the MaskableFrameLayout onto the given canvas; any other kind expects a
        // NavigationView.
        if (kind == 8) {
            (target as MaskableFrameLayout).draw(p0)
        } else {
            (target as NavigationView).draw(p0)
        }
    }

    override fun onSetSurface(p0: VideoSurface, p1: Surface?): Int {
        return TTVideoEngineImpl.g(target as TTVideoEngineImpl, p0, p1)
    }

    override fun onResult(tracks: Int, success: String?) {
        // kind 11 routes the result to StrategyManager and every other kind to StrategyPreload,
        // with both arguments passed unchanged.
        if (kind == 11) {
            StrategyManager.e(target as StrategyManager, tracks, success)
        } else {
            StrategyPreload.a(target as StrategyPreload, tracks, success)
        }
    }

    override fun onBack() {
        // kind 13 finishes the preview activity before calling C on it. Other kinds send a back
        // press to the adapter's activity and do nothing when that activity is null.
        if (kind == 13) {
            val activity = (target as PictureExternalPreviewActivity.SimpleFragmentAdapter).`this$0`
            activity.finish()
            activity.C()
        } else {
            val activity = (target as PictureSimpleFragmentAdapter).activity
            activity?.onBackPressed()
        }
    }

    /**
     * target is cast unchecked to Function2, so a function with other parameter types fails only
     * when it is invoked.
     */
    override fun onFragmentResult(p0: String, p1: Bundle) {
        (target as Function2<String, Bundle, Unit>).invoke(p0, p1)
    }

    override fun onCommitContent(p0: InputContentInfoCompat, p1: Int, p2: Bundle?): Boolean {
        // When the input method grants read permission, the permission is requested before the
        // content is handed on, so the view can open the URI.
        if ((p1 and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) p0.requestPermission()
        // The content URI is wrapped as a clip together with its description, link URI and extras.
        // true is returned only when performReceiveContent leaves nothing unconsumed, which it
        // reports as null.
        return ViewCompat.performReceiveContent(target as View, ContentInfoCompat.Builder(ClipData(p0.description, ClipData.Item(p0.contentUri)), ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(p0.linkUri).setExtras(p2).build()) == null
    }

    override fun create(call: Call): EventListener {
        // Every Call gets the same listener object from target, so that listener's state is shared
        // across calls.
        return target as EventListener
    }

    override fun lookup(hostname: String): List<InetAddress> {
        return AsyncDns.Companion.a(target as Array<AsyncDns>, hostname)
    }

    override fun newEventSource(request: Request, listener: EventSourceListener): EventSource {
        return EventSources.a(target as com.bytedance.sdk.djx.net.k3.Call.Factory, request, listener)
    }

    override fun onStartComplete(p0: Boolean, p1: String?, p2: DJXError?) {
        // The success flag, message and error are not read: the pending work is wrapped and posted
        // to AppContextHolder whether or not the SDK started.
        val request = target as PendingSdkWork
        AppContextHolder.getInstance().post(androidx.constraintlayout.helper.widget.DramaSdkReadyTask(28, request))
    }
}
