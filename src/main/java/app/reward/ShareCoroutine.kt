package app.reward

import com.kq.bjmfdj.api.DJData
import com.kq.bjmfdj.data.GnTheGetViewModel
import kotlinx.coroutines.CoroutineScope

/** Hands the short plays found for [keyword] to [viewModel]'s list of that keyword. */
class ShareCoroutine(
    private val data: DJData,
    private val viewModel: GnTheGetViewModel,
    private val keyword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getCategoryData(keyword).postValue(data.data?.list)
    }
}
