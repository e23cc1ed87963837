package app.relay

import app.drama.DramaHelper
import app.drama.DramaListListener
import app.novel.NovelListCallback
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.nov.api.model.NovStory
import store.ContentStoreHolder

/**
 * Turns an SDK result list into list items for a DramaListListener. kind 22: DJX dramas (target the
 * listener, source the DramaHelper); 23: Nov stories (same roles); 24: the Nov story feed (target the
 * ContentStoreHolder that caches it, source the listener).
 */
class CallbackRelay(val target: Any, val source: Any?, val kind: Int, val cached: Boolean) : NovelListCallback {

    override fun onSuccess(list: List<*>) {
        when (kind) {
            22 -> (target as DramaListListener).onSuccess(
                list.filterIsInstance<DJXDrama>().map { (source as DramaHelper).toDramaItem(it) })
            23 -> (target as DramaListListener).onSuccess(
                list.filterIsInstance<NovStory>().map { (source as DramaHelper).toStoryItem(it) })
            else -> {
                val items = list.filterIsInstance<NovStory>().map { DramaHelper.instance.toStoryItem(it) }
                val store = target as ContentStoreHolder
                store.storyList.clear()
                store.storyList.addAll(items)
                (source as DramaListListener).onSuccess(items)
            }
        }
    }

    override fun onError(message: String) {
        ((if (kind == 24) source else target) as DramaListListener).onError(message)
    }
}
