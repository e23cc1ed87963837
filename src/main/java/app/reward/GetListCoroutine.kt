package app.reward

import android.util.Log
import app.drama.DramaHelper
import app.flow.FlowHelper
import com.kq.bjmfdj.api.BaseResponse
import com.kq.bjmfdj.data.GnTheGetViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the theater: fetches the categories into categoryLiveData and the default list's first
 * ten dramas into resultLiveData (the marquee), then refreshes the first page of every category list
 * already shown. The second argument is unused.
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
            if (response.code == 1 && categories != null) viewModel.categoryLiveData.postValue(categories)
        }
        val defaultId = DramaHelper.djxCategoryGroups.getValue(DramaHelper.defaultCategory)
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false) { api -> api.getDramaList(defaultId, 1, 10) },
        ) { Log.e("GetListCoroutine", "getDramaList failed", it) }.collect { value ->
            val response = value as BaseResponse<*>
            if (response.code == 1) viewModel.resultLiveData.postValue(response.data)
        }
        viewModel.refreshLoadedLists()
    }
}
