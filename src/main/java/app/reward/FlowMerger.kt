package app.reward

import com.kq.bjmfdj.data.GnTheGetViewModel
import kotlin.jvm.internal.Ref

/**
 * Error stage of the short-play search: a failed page leaves the results gathered so far in
 * [result] and hands them to [model]'s result LiveData, so the screen ends its load.
 */
class FlowMerger(
    private val viewModel: GnTheGetViewModel,
    private val model: GnTheGetViewModel,
    private val result: Ref.ObjectRef<Any?>,
    private val page: Int,
    private val pageSize: Int,
    private val keyword: String,
) : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? {
        FlowOperators.logError("getShortplay($keyword, $page, $pageSize)", error)
        (if (viewModel === model) viewModel else model).resultLiveData.postValue(result.element)
        return null
    }
}
