package app.reward

import android.util.Log
import app.flow.FlowHelper
import com.kq.bjmfdj.data.GnThePostViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Claims the ad gold of one award type (the treasure box passes 5): the answer's next award goes
 * to AppStore.nextAwardData, then balances and tasks are fetched again. The third argument is
 * unused.
 */
class TaskRequestBlock(
    private val viewModel: GnThePostViewModel,
    private val awardType: Int,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FlowHelper.withHandler(
            FlowHelper.requestFlow(viewModel, false, false) { api -> api.finishAndGetAdGold(awardType) },
        ) { Log.e("TaskRequestBlock", "finishAndGetAdGold($awardType) failed", it) }.collect { value ->
            val response = value as com.kq.bjmfdj.api.BaseResponse<*>
            if (response.code == 1) AppStore.nextAwardData.postValue(response.data as com.kq.bjmfdj.data.NextAward?)
            AppStore.refreshAward(viewModel)
        }
    }
}
