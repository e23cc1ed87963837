package app.reward

import com.kq.bjmfdj.api.ApiInterface

// Reports a finished ad and requests its gold reward.
class FinishAdGoldCoroutine(
    private val awardType: Int
) : suspend (ApiInterface) -> Any? {
    /**
     * Passes the award type fixed at construction straight to the API.
     */
    override suspend fun invoke(p: ApiInterface): Any? {
        return p.finishAndGetAdGold(awardType)
    }
}
