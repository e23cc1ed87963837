package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: page [page] of the user's money log. */
class PageFetchLambda(private val page: Int) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.getMoneyLog(PAGE_SIZE, 1, page)

    companion object {
        const val PAGE_SIZE = 20
    }
}
