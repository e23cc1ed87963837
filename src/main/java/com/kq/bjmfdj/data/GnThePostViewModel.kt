package com.kq.bjmfdj.data

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.RetrofitProvider
import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.api.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * App-wide view model (one instance from the application's store) for the calls that send
 * something to the server, and the user state they bring back.
 */
class GnThePostViewModel : ViewModel() {

    private val api: ApiInterface by lazy {
        RetrofitProvider.gnRetrofit.value.create(ApiInterface::class.java)
    }

    /** How many times the OAID answer came back without data. */
    var n: Int = 0

    val currentActivity = MutableLiveData<Activity?>()
    val activityLiveData: MutableLiveData<Activity?> get() = currentActivity

    var needRefresh: Boolean = false
    val refreshLiveData = MutableLiveData<Boolean>()

    val userInfo = MutableLiveData<UserInfoEntity?>()
    val accountInfo = MutableLiveData<UserMoney?>()
    val userStatus = MutableLiveData<Int>()
    val isLogin = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Boolean>()
    val initConfig = MutableLiveData<GlobalConfig?>()

    /** Loads the user and balances shown at start. */
    suspend fun loadData() {
        loadUser()
        loadMoney()
    }

    /** Registers this install with its device parameters; on success the user is refreshed. */
    suspend fun registerInstall(params: Map<String, Any?>, activity: Activity) {
        currentActivity.postValue(activity)
        val response = call("registerInstall") { api.registerInstall(params) } ?: return
        if (response.code == 1) {
            needRefresh = true
            refreshLiveData.postValue(true)
            loadData()
        }
    }

    suspend fun fetchInitConfig() {
        val response = call("fetchInitConfig") { api.getConfig() } ?: return
        if (response.code == 1) initConfig.postValue(response.data)
    }

    /** Fetches the config again after a server error. */
    suspend fun retryConfig() {
        fetchInitConfig()
    }

    /** Sends the request parameters (device and channel) to the server. */
    fun postParams(params: Map<String, Any?>, showError: Boolean) {
        viewModelScope.launch {
            val response = call("postParams") { api.registerInstall(params) }
            if (showError && response != null && response.code != 1) {
                Log.w(TAG, "postParams: ${response.msg}")
            }
        }
    }

    fun reportExit(params: Map<String, Any?>, exiting: Boolean) {
        viewModelScope.launch {
            call("reportExit") { api.reportExit(params + ("exit" to exiting)) }
        }
    }

    /** Refreshes the user; code is the login code when one is pending, else empty. */
    fun fetchUserInfo(code: String, activity: Activity, showError: Boolean) {
        currentActivity.value = activity
        viewModelScope.launch {
            val response = loadUser()
            if (showError && response != null && response.code != 1) {
                Log.w(TAG, "fetchUserInfo($code): ${response.msg}")
            }
            loadMoney()
        }
    }

    private suspend fun loadUser(): BaseResponse<UserInfoEntity>? {
        val response = call("getUserInfo") { api.getUserInfo() } ?: return null
        val success = response.code == 1
        userStatus.postValue(response.code ?: 0)
        isLogin.postValue(success && response.data != null)
        if (success) userInfo.postValue(response.data)
        refreshEvent.postValue(true)
        return response
    }

    private suspend fun loadMoney() {
        val response = call("getUserMoney") { api.getUserMoney() } ?: return
        if (response.code == 1) accountInfo.postValue(response.data)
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

    companion object {
        private const val TAG = "GnThePostViewModel"
    }
}
