package app.reward

import android.util.Log
import app.flow.FlowHelper
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.GnTheGetViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the theater: fetches the categories into categoryLiveData and resultLiveData, then
 * refreshes the first page of every category list already shown. The second argument is unused.
 */
class GetListCoroutine(
    private val viewModel: GnTheGetViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false) { api -> api.getSelectCategory() },
        ) { Log.e("GetListCoroutine", "getSelectCategory failed", it) }.collect { value ->
            val response = value as BaseResponse<*>
            val categories = response.data as List<*>?
            if (response.code == 1 && categories != null) {
                viewModel.categoryLiveData.postValue(categories)
                viewModel.resultLiveData.postValue(categories)
            }
        }
        viewModel.refreshLoadedLists()
    }
}
