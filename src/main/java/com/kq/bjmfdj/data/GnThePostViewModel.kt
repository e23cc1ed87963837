package com.kq.bjmfdj.data

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.RetrofitProvider
import app.network.TokenStore
import app.reward.AppStore
import app.reward.LoginLambda
import cb.EventBus
import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.utils.MessageEvent
import com.kq.bjmfdj.utils.UserSPUtils
import host.TipOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import post.ServerState

/**
 * App-wide view model (one instance from the application's store) for the calls that send
 * something to the server, and the user state they bring back.
 */
class GnThePostViewModel : ViewModel() {

    private val api: ApiInterface by lazy {
        RetrofitProvider.gnRetrofit.value.create(ApiInterface::class.java)
    }

    /** How many times the OAID answer came back without data. */
    var oaidRetries: Int = 0

    val currentActivity = MutableLiveData<Activity?>()
    val activityLiveData: MutableLiveData<Activity?> get() = currentActivity

    var needRefresh: Boolean = false
    val refreshLiveData = MutableLiveData<Boolean>()

    val userInfo: MutableLiveData<UserInfoEntity?> get() = AppStore.userInfo
    val accountInfo: MutableLiveData<UserMoney?> get() = AppStore.userMoney
    val loginResult = MutableLiveData<BaseResponse<String>?>()
    val userStatus = MutableLiveData<Int>()
    val isLogin = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Boolean>()
    val initConfig = MutableLiveData<GlobalConfig?>()

    /** Loads the user and balances shown at start. */
    suspend fun loadData() {
        loadUser()
        loadMoney()
    }

    /**
     * Registers this install with its device parameters; on success the user is refreshed and the
     * main screen told of the login (event 3).
     */
    suspend fun registerInstall(params: Map<String, Any?>, activity: Activity) {
        currentActivity.postValue(activity)
        val response = call("registerInstall") { api.registerInstall(params) } ?: return
        if (response.code == 1) {
            TokenStore.save(response.data)
            // Later starts log this install in by its code (MainActivity reads the flag).
            v1.SharedPrefsStore.get("").preferences.edit().putBoolean("recode_install", true).apply()
            needRefresh = true
            refreshLiveData.postValue(true)
            loadData()
            EventBus.getDefault().post(MessageEvent(3))
        }
    }

    suspend fun fetchInitConfig() {
        val response = call("fetchInitConfig") { api.getConfig() } ?: return
        if (response.code == 1) initConfig.postValue(response.data)
    }

    /** Fetches the config again after a server error. */
    suspend fun retryConfig() {
        fetchInitConfig()
        ServerState.isRetrying = false
    }

    /** Shows a server tip (e.g. the main screen's event 6) as a toast. */
    fun showTip(tip: String?, activity: Activity, longDuration: Boolean, options: TipOptions) {
        if (tip.isNullOrEmpty()) return
        Toast.makeText(activity, tip, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** Sends the request parameters (device and channel) to the server. */
    fun postParams(params: Map<String, Any?>, showError: Boolean) {
        viewModelScope.launch {
            val response = call("postParams") { api.registerInstall(params) }
            if (response != null && response.code == 1) TokenStore.save(response.data)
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

    /** Logs the install in by its code; on success the token is kept and the user is refreshed. */
    fun loginByCode(code: String, activity: Activity, showError: Boolean) {
        handleCode(code, activity, showError) { null }
    }

    /**
     * Sends the login code, keeps the token it brings back, loads user and balances, tells the main
     * screen of the login (event 3), and hands the login answer (null when the request failed) to
     * callBack.
     */
    fun handleCode(code: String, activity: Activity, showError: Boolean, callBack: (Any?) -> Any?) {
        currentActivity.postValue(activity)
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val response = call("login") { LoginLambda(code)(api) as BaseResponse<String> }
            if (response != null && response.code == 1) {
                TokenStore.save(response.data)
                loadData()
                EventBus.getDefault().post(MessageEvent(3))
            } else if (showError && response != null) {
                Log.w(TAG, "login($code): ${response.msg}")
            }
            loginResult.postValue(response)
            callBack(response)
        }
    }

    private suspend fun loadUser(): BaseResponse<UserInfoEntity>? {
        val response = call("getUserInfo") { api.getUserInfo() } ?: return null
        val success = response.code == 1
        userStatus.postValue(response.code ?: 0)
        isLogin.postValue(success && response.data != null)
        if (success) response.data?.let { UserSPUtils.saveUserId(it.id) }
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
            EventBus.getDefault().post(MessageEvent(12))
            null
        }

    companion object {
        private const val TAG = "GnThePostViewModel"
    }
}
