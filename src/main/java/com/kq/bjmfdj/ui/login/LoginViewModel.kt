package com.kq.bjmfdj.ui.login

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.reward.AppViewModels

/** Agreement flags of the login page and the login itself, done by the app-wide post view model. */
class LoginViewModel : ViewModel() {
    var quickAgreed = false
    val quickAgreedData = MutableLiveData<Boolean>()
    var phoneAgreed = false
    val phoneAgreedData = MutableLiveData<Boolean>()

    /** Logs in with the sign-in code; the user and the other tabs refresh from the answer. */
    fun login(deviceId: String, code: String, phone: String, activity: Activity, loginType: Int) {
        AppViewModels.postViewModel.loginByCode(code, activity, true)
    }
}
