package com.kq.bjmfdj.ui.setting.web

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The web screen's model: the answer of the loaded page (null when it failed). */
class WebViewModel : ViewModel() {
    val loginResult = MutableLiveData<Any?>()
}
