package app.reward

import com.kq.bjmfdj.data.GnThePostViewModel
import kotlinx.coroutines.CoroutineScope

/** Claims the ad gold of one award type (the treasure box passes 5), as FlowCollectCoroutine does. The third argument is unused. */
class TaskRequestBlock(
    private val viewModel: GnThePostViewModel,
    private val awardType: Int,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FlowCollectCoroutine(viewModel, awardType).invoke(scope)
}
