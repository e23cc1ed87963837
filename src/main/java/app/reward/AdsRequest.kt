package app.reward

import com.kq.bjmfdj.api.ApiInterface

/** Request block: the ad settings of [type]. */
class AdsRequest(private val type: Int) : suspend (ApiInterface) -> Any? {
    override suspend fun invoke(api: ApiInterface): Any? = api.getAd(type)
}
