package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: the user's follow and history counts. */
class CountsRequest : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.getCount()
}
