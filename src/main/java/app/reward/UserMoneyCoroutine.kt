package app.reward

import com.kq.bjmfdj.api.ApiInterface

// Requests the user's balance from the API.
class UserMoneyCoroutine : suspend (ApiInterface) -> Any? {
    /**
     * Suspends on the balance call and hands back its result untyped.
     */
    override suspend fun invoke(p: ApiInterface): Any? {
        return p.getUserMoney()
    }
}
