package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: finishes (claims) gold task [taskId]; the answer is the task in its new state. */
class TaskLambda(private val taskId: Int) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.finishTask(taskId)
}
