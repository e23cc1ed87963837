package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: the turn-card task (103) in its current state. */
class FetchLambda : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.getTask(103)
}
