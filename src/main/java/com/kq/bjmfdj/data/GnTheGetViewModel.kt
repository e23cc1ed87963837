package com.kq.bjmfdj.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * App-wide view model (one instance from the application's store) holding what the screens read
 * from the server: ad switch, categories and drama lists.
 */
class GnTheGetViewModel : ViewModel() {
    val adLiveData = MutableLiveData<AdBean>()
    val categoryLiveData = MutableLiveData<List<*>>()
    val csjListData = MutableLiveData<List<*>>()
    val resultLiveData = MutableLiveData<Any?>()
}
