package com.kq.bjmfdj.data

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drama.ContentType
import app.flow.FlowHelper
import app.reward.DataEmitter
import app.reward.requestHotSearch
import app.reward.SearchHotItem
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.nov.api.model.NovStory
import content.ContentStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * App-wide view model (one instance from the application's store) holding what the screens read
 * from the server: ad switch, categories, hot lists and drama lists.
 */
class GnTheGetViewModel : ViewModel() {
    val adLiveData = MutableLiveData<AdBean>()
    val categoryLiveData = MutableLiveData<List<*>>()
    val csjListData = MutableLiveData<List<*>>()
    val resultLiveData = MutableLiveData<Any?>()
    val hotDramaData = MutableLiveData<List<*>?>()
    val hotStoryData = MutableLiveData<List<*>?>()

    /** Hot drama lists of the girl (first) and boy (second) channel, for the search screen's switch. */
    val firstHotList = MutableLiveData<List<SearchHotItem>?>()
    val secondHotList = MutableLiveData<List<SearchHotItem>?>()

    /** Category name the search screen's category list starts on (all dramas). */
    val defaultCategory = "全部"

    private val hotSearchData = HashMap<Any, MutableLiveData<List<*>?>>()
    private val dramaData = HashMap<String, MutableLiveData<List<*>?>>()
    private val listData = HashMap<String, MutableLiveData<ListPage?>>()
    private val categoryData = HashMap<String, MutableLiveData<List<*>?>>()

    /** The items of a theater category loaded so far, and the last page loaded. */
    class ListPage(val listview: List<SearchHotItem>, val page: Int)

    /** Hot-search list of one channel; the same LiveData for the same channel. */
    fun getHotSearchData(channelId: Any): MutableLiveData<List<*>?> =
        synchronized(hotSearchData) { hotSearchData.getOrPut(channelId) { MutableLiveData() } }

    /** Drama list of one theater category; the same LiveData for the same category. */
    fun getDramaLiveData(categoryId: String): MutableLiveData<List<*>?> =
        synchronized(dramaData) { dramaData.getOrPut(categoryId) { MutableLiveData() } }

    /** Pages of one theater category (id from DramaHelper's category map). */
    fun getListLiveData(categoryId: String): MutableLiveData<ListPage?> =
        synchronized(listData) { listData.getOrPut(categoryId) { MutableLiveData() } }

    /** Search results of one category name. */
    fun getCategoryData(category: String): MutableLiveData<List<*>?> =
        synchronized(categoryData) { categoryData.getOrPut(category) { MutableLiveData() } }

    /**
     * Loads one page of a theater category; page 1 replaces the list, later pages append, or go in
     * front when pulled down (atFront).
     */
    fun loadList(pageSize: Int, page: Int, categoryId: String, atFront: Boolean = false) {
        viewModelScope.launch {
            val response = call("getDramaList") { FlowHelper.api.getDramaList(categoryId, page, pageSize) }
            val liveData = getListLiveData(categoryId)
            if (response == null || response.code != 1) {
                liveData.postValue(liveData.value ?: ListPage(emptyList(), page - 1))
                return@launch
            }
            val items = withSdkModel(response.data.orEmpty())
            val before = if (page <= 1) emptyList() else liveData.value?.listview.orEmpty()
            val all = if (atFront) items + before else before + items
            liveData.postValue(ListPage(all, page))
            getDramaLiveData(categoryId).postValue(all)
        }
    }

    /** Loads the first page of a theater category again. */
    fun refreshList(categoryId: String, showLoading: Boolean) {
        if (showLoading) Log.d(TAG, "refreshList $categoryId")
        loadList(PAGE_SIZE, 1, categoryId)
    }

    /** Loads the first page again of every theater category loaded so far. */
    fun refreshLoadedLists() {
        val ids = synchronized(listData) { listData.keys.toList() }
        ids.forEach { refreshList(it, false) }
    }

    /**
     * Loads the hot-search list of one channel; the drama channel's comes from drama/hot_search
     * (requestHotSearch; DataEmitter hands its lists on to ResultHandler 16).
     */
    fun fetchHotSearch(channelId: String, showLoading: Boolean) {
        if (showLoading) Log.d(TAG, "fetchHotSearch $channelId")
        viewModelScope.launch {
            if (channelId == ContentStore.channelIdMap[ContentType.DJ]) {
                FlowHelper.withHandler(FlowHelper.requestFlow(this@GnTheGetViewModel, false, false, ::requestHotSearch)) {
                    Log.e(TAG, "getHotSearch failed", it)
                }.collect(DataEmitter(this@GnTheGetViewModel, 2))
                return@launch
            }
            val response = call("getHotList") { FlowHelper.api.getHotList(channelId, "drama") }
            if (response != null && response.code == 1) getHotSearchData(channelId).postValue(withSdkModel(response.data.orEmpty()))
        }
    }

    /** Loads the hot drama list of the search screen. */
    fun searchPageFilter() {
        viewModelScope.launch {
            val response = call("getHotList") { FlowHelper.api.getHotList("", "drama") }
            if (response != null && response.code == 1) hotDramaData.postValue(withSdkModel(response.data.orEmpty()))
            val girls = call("getHotList") { FlowHelper.api.getHotList("female", "drama") }
            if (girls != null && girls.code == 1) firstHotList.postValue(withSdkModel(girls.data.orEmpty()))
            val boys = call("getHotList") { FlowHelper.api.getHotList("man", "drama") }
            if (boys != null && boys.code == 1) secondHotList.postValue(withSdkModel(boys.data.orEmpty()))
        }
    }

    /** Loads the hot story list of the search screen. */
    fun searchPageFilterNovel() {
        viewModelScope.launch {
            val response = call("getHotList") { FlowHelper.api.getHotList("", "story") }
            if (response != null && response.code == 1) hotStoryData.postValue(withSdkModel(response.data.orEmpty()))
        }
    }

    /** Loads one page of a category by name (null: all) into getCategoryData. */
    fun loadCategory(pageSize: Int, page: Int, category: String?) {
        viewModelScope.launch {
            val response = call("getDramaList") { FlowHelper.api.getDramaList(category ?: "", page, pageSize) }
            if (response != null && response.code == 1) {
                getCategoryData(category ?: defaultCategory).postValue(withSdkModel(response.data.orEmpty()))
            }
        }
    }

    private suspend fun <T> call(name: String, block: suspend () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "$name failed", e)
            null
        }

    /** A drama or story opens through its SDK model, as the SDKs' own lists carry it: each item gets one. */
    private fun withSdkModel(items: List<SearchHotItem>): List<SearchHotItem> = items.onEach {
        if (it.contentType == ContentType.DJ && it.data == null) {
            it.data = DJXDrama(it.dramaId, it.title, it.imageUrl, it.category, it.total, it.caption)
        }
        if (it.contentType == ContentType.Story && it.data == null) {
            it.data = NovStory(it.dramaId, it.title, it.imageUrl, it.total)
        }
    }

    companion object {
        private const val TAG = "GnTheGetViewModel"
        private const val PAGE_SIZE = 8
    }
}
