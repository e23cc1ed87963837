/*
 * Uses one callback object for three unrelated jobs, and the constructor used decides which one.
 * mTarget holds a main-looper Handler, a DramaSdkManager or a LoginFragment, and mResultTag is a
 * flag whose meaning depends on that choice. dispatch works only with the Handler form, onResult
 * only with the DramaSdkManager form, and onPositive only with the LoginFragment form. Calling a
 * method on an object built for another form fails the cast on mTarget.
 */
package app.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.drama.AppHelper
import app.drama.DramaSdkManager
import app.drama.ResultCallback
import com.kq.bjmfdj.ui.login.LoginFragment
import holder.AppContextHolder
import dialog.ResultHandler

class FollowCallback : ResultCallback, ResultHandler {
    val mTarget: Any
    var mResultTag = false

    constructor() {
        // Messages that dispatch sends go to this Handler on the main thread, where
        // RecycleCallback handles them.
        mTarget = Handler(Looper.getMainLooper(), RecycleCallback())
    }

    constructor(dramaSdkManager: DramaSdkManager, z: Boolean) {
        mTarget = dramaSdkManager
        mResultTag = z
    }

    constructor(z: Boolean, loginFragment: LoginFragment) {
        mResultTag = z
        mTarget = loginFragment
    }

    // Recycles right away unless a recycle is already running or the next frame is forced.
    @Synchronized
    fun dispatch(resource: RecyclableResource, force: Boolean) {
        if (mResultTag || force) {
            (mTarget as Handler).obtainMessage(1, resource).sendToTarget()
            return
        }

        // mResultTag marks a recycle in progress, so a nested dispatch from inside recycle() on
        // the same thread is posted instead of recycling re-entrantly.
        this.mResultTag = true
        resource.recycle()
        this.mResultTag = false
    }

    override fun onResult(obj: Any?) {
        // obj must be a Boolean, and only true acts. mResultTag is posted as the new follow state
        // and picks one of the two snackbar texts.
        if (obj as Boolean) {
            val dramaSdkManager: DramaSdkManager = mTarget as DramaSdkManager
            dramaSdkManager.followState.postValue(mResultTag)
            val activity: Activity? = AppContextHolder.getTopActivity()
            if (activity != null) {
                val text = if (mResultTag) "追剧成功" else "取消追剧成功"
                AppContextHolder.getAppHelper()
                AppHelper.showSnackbar(
                    activity.getWindow().decorView
                        .rootView,
                    text,
                    2
                )
            }
        }
    }

    override fun onPositive(positive: String) {
        // mResultTag picks which agreement is confirmed: true sets and posts the quick-login flag,
        // false the phone-login flag.
        if (mResultTag) {
            val loginFragment: LoginFragment = mTarget as LoginFragment
            val loginViewModel = loginFragment.mLoginViewModel
            loginViewModel.quickAgreed = true
            loginViewModel.quickAgreedData.postValue(loginViewModel.quickAgreed)
            return
        }
        val loginFragment: LoginFragment = mTarget as LoginFragment
        val loginViewModel = loginFragment.mLoginViewModel
        loginViewModel.phoneAgreed = true
        loginViewModel.phoneAgreedData.postValue(loginViewModel.phoneAgreed)
    }

    override fun onNegative(negative: String) {}
}
