/*
 * Requests a short play by id, sort type and keyword, and casts the result to DJData?, which
 * throws on any other type.
 */
package app.reward

import com.kq.bjmfdj.api.ApiInterface
import com.kq.bjmfdj.api.DJData

class ShortplayCall(
    private val shortplayId: Int,
    private val sortType: Int,
    private val keyword: String,
) : suspend (ApiInterface) -> DJData? {

    override suspend fun invoke(api: ApiInterface): DJData? {
        return api.getShortplay(shortplayId, sortType, keyword) as DJData?
    }
}
