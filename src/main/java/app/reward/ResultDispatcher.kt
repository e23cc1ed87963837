/*
 * Routes each value emitted by a flow to one of five branches chosen by kind, casting target and
 * extra to whatever that branch needs. Kinds 0 and 1 hand DJData on to a shortplay collector or a
 * ShareCoroutine. Kinds 2 and 3 store response data in AppStore and refresh it. Any other kind
 * logs the user out.
 */
package app.reward

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.feed.FeedCallback
import app.login.LoginNavigator
import app.provider.DramaHelperProvider
import app.common.Prefs
import app.network.TokenStore
import app.welfare.SharedCallback
import callbacks.DeviceIdSupplier
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.api.DJData
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.data.GnThePostViewModel
import com.kq.bjmfdj.data.GoldTask113Good
import com.kq.bjmfdj.ui.my.MyViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * target and extra must have the types the chosen kind casts them to; otherwise emit throws
 * ClassCastException.
 */
class ResultDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // If data or its list is null, this emission ends without doing anything.
                val list = (value as DJData).data?.list ?: return
                DramaHelperProvider.obtain().collectShortplayIds(
                    list,
                    FeedCallback(
                        target as GnTheGetViewModel,
                        extra as Ref.ObjectRef<*>,
                        17,
                        false,
                    ),
                )
            }
            1 -> {
                val data = value as DJData
                val viewModel = target as GnTheGetViewModel
                val keyword = extra as String
                // launch returns at once, so emit finishes before ShareCoroutine does.
                viewModel.viewModelScope.launch(block = ShareCoroutine(
                        data,
                        viewModel,
                        keyword,
                    ))
            }
            2 -> {
                val response = value as BaseResponse<*>
                // Only a code that converts to 1 counts as success. A null code or any other value
                // leaves all state untouched.
                if (response.code?.toInt() == 1) {
                    AppStore.resultData.postValue(response.data)
                    (target as SharedCallback).onResult(true)
                    AppStore.refreshAll(extra as GnThePostViewModel)
                }
            }
            3 -> {
                // A response without data posts nothing and leaves the device supplier unchanged.
                val data = (value as BaseResponse<*>).data as GoldTask113Good?
                if (data != null) {
                    AppStore.goodData.postValue(data)
                    (target as DeviceIdSupplier).setLimitAdTracking(true)
                    AppStore.refreshAll(extra as GnThePostViewModel)
                }
            }
            else -> {
                // Any kind outside 0 to 3, such as 4 or -1, ends up here.
                val response = value as BaseResponse<*>
                val viewModel = target as MyViewModel
                viewModel.loggedOut.postValue(true)
                // Drops the stored login token
                Prefs.get("").remove(TokenStore.KEY)
                val activity = extra as FragmentActivity
                // Navigation starts in the view model's scope only after the flag has been posted
                // and the token removed.
                viewModel.viewModelScope.launch {
                    LoginNavigator.show(activity)
                }
            }
        }
    }
}
