package app.reward

import com.kq.bjmfdj.api.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/** Collects page [page] of a paged list (kind 1: money log): page 1 replaces, later pages append. */
class PageResultCollector(private val page: Int, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as BaseResponse<*>
        if (response.code != 1 || kind != 1) return
        val items = response.data as List<*>? ?: emptyList<Any?>()
        val before = if (page <= 1) emptyList() else AppStore.moneyLogList.value.orEmpty()
        AppStore.moneyLogList.postValue(before + items)
    }
}
