// Stand-in for the DJX SDK data service (com.bytedance.sdk.djx.IDJXService): episode status, watch history, search and dramas by id.
package com.bytedance.sdk.djx

import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import com.bytedance.sdk.djx.model.DJXError

/**
 * Every operation returns nothing and hands its result to the given callback's onSuccess or
 * onError.
 */
interface IDJXService {
    interface IDJXCallback<T> {
        fun onSuccess(data: T)
        fun onError(error: DJXError)
    }

    fun getEpisodesStatus(dramaId: Long, freeSet: Int, callback: IDJXCallback<List<DJXEpisodeStatus>>)

    fun getDramaHistory(page: Int, count: Int, callback: IDJXCallback<List<DJXDrama>>)

    fun clearDramaHistory(callback: IDJXCallback<Boolean>)

    fun requestDramaByIds(ids: List<Long>, callback: IDJXCallback<List<DJXDrama>>)

    fun logout(callback: IDJXCallback<Boolean>)

    fun searchDrama(query: String, isFuzzy: Boolean, page: Int, count: Int, callback: IDJXCallback<List<DJXDrama>>)

    fun requestDrama(ids: List<Long>, callback: IDJXCallback<List<DJXDrama>>)
}
