/*
 * Turns drama SDK dramas and novel stories into SearchHotItem rows for lists, and runs the drama
 * SDK calls around them: clearing and paging history, total and play-status lookups, the
 * followed-dramas page and the last-watched query. Each call either goes straight to
 * DJXSdk.service() after checking that the SDK started, or hands a task to the DramaSdkManager
 * singleton, so results arrive later through listener, adapter or dispatcher callbacks. The
 * companion keeps a lazily built shared instance and fixed maps from Chinese category names to
 * category id strings.
 */
package app.drama

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.nov.api.model.NovStory
import com.kq.bjmfdj.GnApplication
import com.kq.bjmfdj.data.RecommendBean
import com.kq.bjmfdj.gnsdk.GnDJPlayActivity
import app.bridge.CallbackBridge
import app.callback.CallbackAdapter
import app.feed.DramaListCallback
import app.player.DramaLauncher
import app.reward.SearchHotItem
import app.tasks.CallbackDispatcher
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.Lazy
import kotlin.jvm.internal.Ref
import util.AppUtils

class DramaHelper {

    var hasMore = false

    var items: ArrayList<SearchHotItem>? = null

    var itemIndex: LinkedHashMap<Any, Any>? = null

    var viewType: CallbackBridge? = null

    var currentItem: SearchHotItem? = null

    var drama: DJXDrama? = null

    /** Set once the last-watched drama lookup has answered. */
    var loaded = false

    /**
     * The caption takes the last chapter reached from story.index, and contentType Story is what
     * openItem checks to send the item to openStory.
     */
    fun toStoryItem(story: NovStory): SearchHotItem {
        val title = story.title
        val coverUrl = story.coverImage
        val caption = "上次阅读到第" + story.index + "章"
        val item = SearchHotItem(coverUrl, title, "小说", caption)
        story.actionTime
        item.contentType = ContentType.Story
        item.data = story
        item.total = story.total
        return item
    }

    /**
     * The caption names the last episode watched, and contentType DJ sends the item to
     * DramaLauncher in openItem.
     */
    fun toDramaItem(drama: DJXDrama): SearchHotItem {
        val caption = "上次观看到第" + drama.index + "集"
        val item = SearchHotItem(drama.coverImage, drama.title, drama.type, caption)
        item.contentType = ContentType.DJ
        item.data = drama
        item.total = drama.total
        // potentialFlag is 1 only when the drama is potential and its levelLabel is exactly 1;
        // every other combination gives 0.
        item.potentialFlag = if (drama.isPotential && drama.levelLabel == 1) 1 else 0
        item.dramaId = drama.id
        item.category = drama.type
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val instant = Instant.ofEpochSecond(drama.createTime)
        val utc = ZoneId.of("UTC")
        val zoned = instant.atZone(utc)
        zoned.format(formatter)

        // 1 when the drama was created less than 14 days ago
        item.newFlag = if (System.currentTimeMillis() / 1000 - drama.createTime < 14 * 24 * 3600L) 1 else 0
        // createTime is in epoch seconds and the window is 1,209,600 seconds, so a drama created
        // 10 days ago (864,000 s) gets newFlag 1 and one created 15 days ago (1,296,000 s) gets 0.
        return item
    }

    companion object {
        /**
         * Answers false at once when the SDK has not started; otherwise the answer comes later
         * from ClearHistoryListener.
         */
        fun clearHistory(callback: ResultCallback) {
            val holder = DramaSdkManager.instanceHolder
            val manager = DramaSdkManager.instance
            val repository = manager.repository
            if (!DJXSdk.isStartSuccess()) {
                callback.onResult(false)
                return
            }
            DJXSdk.service().clearDramaHistory(ClearHistoryListener(callback))
        }

        fun queryHistory(index: Int, callback: DramaListCallback) {
            val holder = DramaSdkManager.instanceHolder
            val manager = DramaSdkManager.instance
            val adapter = CallbackAdapter(15, callback)
            // The list callback is wrapped in a CallbackAdapter and a DramaQueryTask for the given
            // page index is queued on the manager, so results arrive asynchronously.
            manager.execute(androidx.profileinstaller.DramaQueryTask(manager, index, adapter, 4))
        }

        /**
         * Counts the items that produce a result and reports that count once every item in the
         * list has been handled.
         */
        fun fetchDramaTotals(list: ArrayList<SearchHotItem>, callback: ResultCallback) {
            if (list.isEmpty()) {
                // An empty list returns without ever calling the callback.
                return
            }
            // These counters are shared by reference with every CallbackDispatcher, so the loads
            // and this loop update the same remaining and count values.
            val count = Ref.IntRef()
            val remaining = Ref.IntRef()
            remaining.element = list.size
            for (item in list) {
                val data = item?.data
                if (data != null) {
                    val holder = DramaSdkManager.instanceHolder
                    val manager = DramaSdkManager.instance
                    val id = (data as DJXDrama).id
                    val dispatcher = CallbackDispatcher(9, remaining, count, callback)
                    // Each load gets its own dispatcher that holds the same counters and the
                    // caller's callback.
                    manager.repository.loadDrama(id, 0, false, dispatcher)
                    continue
                }
                // items without a drama are counted as done right away
                remaining.element--
                if (remaining.element < 1) {
                    // If no item has data, for example two items, remaining goes from 2 to 1 to 0
                    // here and the callback receives 0.
                    callback.onResult(count.element)
                }
            }
        }

        /**
         * Chooses by contentType; items with null data, data of the wrong class or any other
         * content type are ignored.
         */
        fun openItem(item: SearchHotItem) {
            when {
                item.contentType == ContentType.DJ -> item.data?.also {
                    val drama = it as? DJXDrama
                    drama?.let {
                        val flag = GnDJPlayActivity.DEFAULT_FLAG
                        val app = GnApplication.instance
                        DramaLauncher.openDrama(app, drama.id)
                    }
                }

                item.contentType == ContentType.Story -> item.data?.also {
                    val story = it as? NovStory
                    story?.let {
                        val holder = DramaSdkManager.instanceHolder
                        DramaSdkManager.instance.openStory(story)
                    }
                }
            }
        }

        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread builds the
         * single DramaHelper.
         */
        val lazyRepo: Lazy<Any> = lazy { DramaHelper() }

        val instance: DramaHelper get() = lazyRepo.value as DramaHelper
        val defaultCategory = "推荐榜"

        /**
         * The default category maps to -100 and 新剧 to -1. Every other value joins the name's id in
         * djxCategoryIds with its id in djxCategoryIdsAlt, so 都市 gives "3,15", while 亲情 has only
         * 159.
         */
        val djxCategoryGroups: Map<String, String> = mapOf(
            defaultCategory to "-100"
            ,
            "新剧" to "-1", 
            "都市" to "3,15", 
            "悬疑" to "4,16", 
            "现言" to "5,17", 
            "古言" to "6,18", 
            "军事" to "7,19", 
            "玄幻" to "8,20", 
            "热血" to "9,21", 
            "历史" to "10,22", 
            "喜剧" to "11,23", 
            "动作" to "12,24",
            "其他剧情" to "14,26", 

            "亲情" to "159",
        )

        val djxCategoryIdsAlt: Map<String, String> = mapOf(
            "都市" to "15", "悬疑" to "16", "现言" to "17", "古言" to "18", "军事" to "19", "玄幻" to "20", 
            "热血" to "21", "历史" to "22", "喜剧" to "23", "动作" to "24", "其他剧情" to "26", 

            "亲情" to "159",
        )
        val djxCategoryIds: Map<String, String> = mapOf(
            "都市" to "3", "悬疑" to "4", "现言" to "5", "古言" to "6", "军事" to "7", "玄幻" to "8", 
            "热血" to "9", "历史" to "10", "喜剧" to "11", "动作" to "12", "其他剧情" to "14", 
        )

        /**
         * Holds the same entries as djxCategoryGroups, without the default and 新剧 keys.
         */
        val djxCategoryGroupsAll: Map<String, String> = mapOf(
            "都市" to "3,15", "悬疑" to "4,16", "现言" to "5,17", "古言" to "6,18", "军事" to "7,19", "玄幻" to "8,20", 
            "热血" to "9,21", "历史" to "10,22", "喜剧" to "11,23", "动作" to "12,24", "其他剧情" to "14,26", 

            "亲情" to "159",
        )

        /**
         * Novel genre names map to their own ids, kept apart from the drama category maps.
         */
        val novelCategoryIds: Map<String, String> = mapOf(
            "古代言情" to "32", "现代言情" to "33", "虐恋情深" to "35", "先婚后爱" to "37", "都市剧情" to "143", "悬疑推理" to "144", "科幻脑洞" to "145", "逆袭反转" to "146",

            "悬疑" to "31", "科幻末世" to "34", "现代都市" to "36", "成功励志" to "38", "其他" to "39",
        )

    }

    /**
     * The callback may be null; the dispatcher also gets this helper and the id list, and a
     * CoverOrDramaTask runs on the manager.
     */
    fun fetchPlayStatus(list: ArrayList<Long>, callback: PlayStatusCallback?) {
        val holder = DramaSdkManager.instanceHolder
        val manager = DramaSdkManager.instance

        val dispatcher = CallbackDispatcher(11, callback, this, list)
        manager.execute(androidx.room.CoverOrDramaTask(5, manager, list, dispatcher))
    }

    /** One page (15) of the user's followed dramas, the latest follow first, as list items. */
    fun getFavoriteList(page: Int, callback: (List<SearchHotItem>) -> Unit) {
        val ids = AppUtils.getInstance().followedIds.reversed()
        // With 20 followed ids, page 2 gives from 15 and the sublist 15..20, which is five ids.
        // Page 0 or below clamps to the first page, and a page past the end yields an empty list.
        val from = ((page - 1) * 15).coerceIn(0, ids.size)
        val pageIds = ids.subList(from, (from + 15).coerceAtMost(ids.size))
        // An empty page, or an SDK that has not started, answers with an empty list at once.
        if (pageIds.isEmpty() || !DJXSdk.isStartSuccess()) {
            callback(emptyList())
            return
        }
        DJXSdk.service().requestDrama(pageIds, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>) {
                callback(data.map { toDramaItem(it) })
            }

            // Errors also yield an empty list, so a caller cannot tell a failure from a page with
            // no follows.
            override fun onError(error: DJXError) {
                callback(emptyList())
            }
        })
    }

    /** Asks the drama SDK for the last watched drama; the answer fills the Theater's continue-watching bar. */
    fun loadLastWatched() {
        val manager = DramaSdkManager.instance
        // Queries page index 1, with the bridge wrapping this helper; the query runs
        // asynchronously on the manager.
        manager.execute(androidx.profileinstaller.DramaQueryTask(manager, 1, CallbackBridge(24, this), 4))
    }

    /**
     * Null beans are skipped, while the order and any duplicates of shortplay_id are kept for the
     * status lookup.
     */
    fun collectShortplayIds(list: List<RecommendBean>, callback: PlayStatusCallback?) {
        val list1 = ArrayList<Long>()

        for (bean in list) {
            if (bean != null) {
                list1.add(bean.shortplay_id)
            }
        }

        fetchPlayStatus(list1, callback)

    }

}
