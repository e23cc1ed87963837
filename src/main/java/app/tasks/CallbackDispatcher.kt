package app.tasks

import app.drama.DramaHelper
import app.drama.PlayStatusCallback
import app.drama.ResultCallback
import app.reward.SearchHotItem
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import kotlin.jvm.internal.Ref

/**
 * DJX drama callback of DramaHelper.
 * Kind 9 (remaining, count, ResultCallback): one drama of fetchDramaTotals; a found drama adds one
 * to count, and when remaining reaches 0 the callback gets count.
 * Kind 11 (PlayStatusCallback?, DramaHelper, ids): the dramas of the ids become list items for the
 * callback.
 */
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : IDJXService.IDJXCallback<List<DJXDrama>> {
    override fun onSuccess(data: List<DJXDrama>) {
        when (kind) {
            9 -> {
                val count = second as Ref.IntRef
                if (data.isNotEmpty()) count.element++
                countDown()
            }
            11 -> {
                val helper = second as DramaHelper
                val items = ArrayList<SearchHotItem>()
                for (drama in data) items.add(helper.toDramaItem(drama))
                (first as PlayStatusCallback?)?.onCsjListLoaded(items)
            }
        }
    }

    override fun onError(error: DJXError) {
        when (kind) {
            9 -> countDown()
            11 -> (first as PlayStatusCallback?)?.onCsjListLoaded(ArrayList<SearchHotItem>())
        }
    }

    private fun countDown() {
        val remaining = first as Ref.IntRef
        remaining.element--
        if (remaining.element < 1) {
            (third as ResultCallback).onResult((second as Ref.IntRef).element)
        }
    }
}
