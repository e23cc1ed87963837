package app.reward

import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.data.PostDramaHistoryInfo

/** Request block: adds [history] to the user's browse log. */
class HistoryLambda(private val history: PostDramaHistoryInfo) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.addCollectLog(history)
}
