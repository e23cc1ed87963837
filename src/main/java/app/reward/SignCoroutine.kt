package app.reward

import com.kq.bjmfdj.api.ApiInterface

// Requests the sign-in result from the API.
class SignCoroutine : suspend (ApiInterface) -> Any? {
    /**
     * Suspends on the API call and hands back its result untyped.
     */
    override suspend fun invoke(p: ApiInterface): Any? {
        return p.getSign()
    }
}
