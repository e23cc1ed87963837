/*
 * Receives flow responses and routes them into the view model by kind: kind 0 posts an ad, kind 1
 * posts a category list, and any other kind handles hot search data.
 */
package app.reward

import android.util.Log
import app.bridge.CallbackBridge
import app.errors.ResultHandler
import app.provider.DramaHelperProvider
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.AdBean
import com.kq.bjmfdj.data.GnTheGetViewModel
import com.kq.bjmfdj.data.HotSearchBean
import kotlinx.coroutines.flow.FlowCollector

class DataEmitter(
    private val viewModel: GnTheGetViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val vm = viewModel
        when (kind) {
            0 -> {
                // Every branch casts value to BaseResponse, which throws for other types; when
                // data is null, nothing is posted.
                val data = (value as BaseResponse<*>).data as AdBean?
                data?.let { vm.adLiveData.postValue(it) }
            }
            1 -> {
                val response = value as BaseResponse<*>
                val dataList = response.data as List<*>?
                Log.e("zwt", "getCategory --> data = ${dataList?.size}")
                // postValue allows emit to run off the main thread, and LiveData delivers the list
                // on the main thread.
                dataList?.let { vm.categoryLiveData.postValue(it) }
            }
            else -> {
                val response = value as BaseResponse<*>
                Log.e("zwt", "getHotSearch --> data = ${response.data}")
                val hotSearch = response.data as HotSearchBean?
                hotSearch?.let { data ->
                    data.man?.let {
                        DramaHelperProvider.obtain().collectShortplayIds(it, ResultHandler(16, vm))
                    }
                    data.female?.let {
                        DramaHelperProvider.obtain().collectShortplayIds(it, CallbackBridge(12, vm))
                    }
                }
            }
        }
    }
}
