/*
 * Keeps the page, keyword and in-progress state for searches and starts a request for the
 * fragment's current content type. Results go to a SearchResultCallback that receives this loader,
 * the page number and the append flag. fragment and binding are lateinit, so they must be assigned
 * before search or updateEmptyState is called. A shared instance is available through the lazy
 * default.
 */
package app.callback

import android.view.View
import app.common.ResourceStrings
import app.drama.ContentType
import app.drama.DramaHelper
import app.drama.DramaSdkManager
import app.drama.DramaTask
import app.listener.ListenerRelay
import app.relay.CallbackRelay
import com.bytedance.sdk.nov.api.NovSdk
import com.kq.bjmfdj.databinding.FragmentSearchBinding
import com.kq.bjmfdj.ui.search.SearchFragment
import com.kq.bjmfdj.ui.search.SearchResultListAdapter
import com.sh.jgdj.R

class SearchLoader {
    lateinit var fragment: SearchFragment
    lateinit var binding: FragmentSearchBinding

    var page = 0
    var keyword: String = ""
    var searching: Boolean = false

    var searchType: ContentType? = null

    lateinit var resultAdapter: SearchResultListAdapter

    fun search(pageNo: Int, key: String, append: Boolean) {
        // The type is recorded at request time, so updateEmptyState labels results by the type
        // that was searched even if the fragment's type changes afterwards.
        searchType = fragment.currentType
        searching = true

        // 短剧通过 SDK 任务队列搜索, 小说直接调用 NovSdk 搜索 (每页 20 条)
        when (fragment.currentType) {
            ContentType.DJ -> {
                val helper = DramaHelper.instance
                val callback = SearchResultCallback(pageNo, this, append, 0)
                val manager = DramaSdkManager.instance
                val relay = CallbackRelay(callback, helper, 22, false)
                manager.submit(DramaTask(manager, key, pageNo, relay))
            }
            else -> {
                val helper = DramaHelper.instance
                val callback = SearchResultCallback(pageNo, this, append, 1)
                DramaSdkManager.instance
                val relay = CallbackRelay(callback, helper, 23, false)
                // No request is sent when NovSdk.service() returns null.
                NovSdk.service()?.searchStory(key, true, pageNo, 20, ListenerRelay(27, relay))
            }
        }
    }

    fun updateEmptyState(empty: Boolean) {
        // Any type other than DJ, including null before any search has run, is labelled as novels.
        val typeName = if (searchType == ContentType.DJ) "短剧" else "小说"
        if (empty) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.VISIBLE
            binding.conHistory.visibility = View.GONE
            binding.tvNoData.text = String.format(ResourceStrings.get(R.string.search_no_data_type), typeName, typeName)
        } else {
            binding.rvInput.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
            binding.tvNoData.visibility = View.GONE
            binding.conHistory.visibility = View.GONE

            // The no-data text is refreshed in both branches, while rvInput is made visible only
            // when there are results.
            binding.tvNoData.text = String.format(ResourceStrings.get(R.string.search_no_data_type), typeName, typeName)
        }
    }

    companion object {
        @JvmField
        val default = lazy { SearchLoader() }
    }
}
