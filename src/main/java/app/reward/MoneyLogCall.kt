/*
 * Requests the money log page given by pageNo, with fixed arguments 200 and 1.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface

class MoneyLogCall (
    private val pageNo: Int
) : suspend (ApiInterface) -> Any? {

    override suspend fun invoke(api: ApiInterface): Any? {
        return api.getMoneyLog(200, 1, pageNo)
    }
}
