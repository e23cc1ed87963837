package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: likes or unlikes drama [id]; the answer carries the new like count. */
class TaskFlowLambda(private val id: Int) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.likeDrama(id)
}
