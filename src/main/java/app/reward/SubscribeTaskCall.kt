/*
 * Returns the result of subscribeTask on the given API, untyped.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

class SubscribeTaskCall : suspend (ApiInterface) -> Any? {

    override suspend fun invoke(api: ApiInterface): Any? {
        return api.subscribeTask()
    }
}
