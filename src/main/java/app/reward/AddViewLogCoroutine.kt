package app.reward

import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.data.PostViewDramaInfo

/** Request block: reports that the drama in [info] was watched. */
class AddViewLogCoroutine(private val info: PostViewDramaInfo) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.addViewLog(info)
}
