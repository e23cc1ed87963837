package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: the hot list of channel [keyword] for [type] ("drama" or "story"). */
class LoadPostsRequest(private val keyword: String, private val type: String) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.getHotList(keyword, type)
}
