package com.kq.bjmfdj.ui.my

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Logout state of the My tab: logoutResult is false when the logout call failed, loggedOut true once logged out. */
class MyViewModel : ViewModel() {
    val logoutResult = MutableLiveData<Boolean>()
    val loggedOut = MutableLiveData<Boolean>()
}
