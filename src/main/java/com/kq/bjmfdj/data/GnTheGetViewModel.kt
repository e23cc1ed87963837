package com.kq.bjmfdj.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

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

    private val hotSearchData = HashMap<Any, MutableLiveData<List<*>?>>()
    private val dramaData = HashMap<String, MutableLiveData<List<*>?>>()

    /** Hot-search list of one channel; the same LiveData for the same channel. */
    fun getHotSearchData(channelId: Any): MutableLiveData<List<*>?> =
        synchronized(hotSearchData) { hotSearchData.getOrPut(channelId) { MutableLiveData() } }

    /** Drama list of one theater category; the same LiveData for the same category. */
    fun getDramaLiveData(categoryId: String): MutableLiveData<List<*>?> =
        synchronized(dramaData) { dramaData.getOrPut(categoryId) { MutableLiveData() } }
}
