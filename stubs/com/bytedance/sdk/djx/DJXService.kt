// Stand-in for the DJX SDK data service implementation: watch history kept in memory, every episode unlocked.
package com.bytedance.sdk.djx

import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXEpisodeStatus
import server.StandInData

object DJXService : IDJXService {
    private val history = ArrayList<DJXDrama>()

    /** Moves the drama to the front of the history, as the player does when an episode plays. */
    fun recordHistory(drama: DJXDrama) {
        history.removeAll { it.id == drama.id }
        history.add(0, drama)
    }

    override fun getEpisodesStatus(dramaId: Long, freeSet: Int, callback: IDJXService.IDJXCallback<List<DJXEpisodeStatus>>) {
        val total = history.firstOrNull { it.id == dramaId }?.total ?: 0
        callback.onSuccess((1..total).map { DJXEpisodeStatus(it, false) })
    }

    override fun getDramaHistory(page: Int, count: Int, callback: IDJXService.IDJXCallback<List<DJXDrama>>) {
        val from = ((page - 1) * count).coerceIn(0, history.size)
        val to = (from + count).coerceAtMost(history.size)
        callback.onSuccess(ArrayList(history.subList(from, to)))
    }

    override fun clearDramaHistory(callback: IDJXService.IDJXCallback<Boolean>) {
        history.clear()
        callback.onSuccess(true)
    }

    override fun requestDramaByIds(ids: List<Long>, callback: IDJXService.IDJXCallback<List<DJXDrama>>) {
        val found = StandInData.dramas()
            .filter { !it.story && it.id in ids }
            .map { DJXDrama(it.id, it.title, it.cover, it.category, it.total, it.description) }
        callback.onSuccess(found)
    }

    /** Signs the user out of the SDK; the watch history belongs to the account and goes with it. */
    override fun logout(callback: IDJXService.IDJXCallback<Boolean>) {
        history.clear()
        callback.onSuccess(true)
    }

    /** Dramas of the stand-in catalogue whose title contains the query (or equals it when not fuzzy), page by page. */
    override fun searchDrama(query: String, isFuzzy: Boolean, page: Int, count: Int, callback: IDJXService.IDJXCallback<List<DJXDrama>>) {
        val found = StandInData.dramas()
            .filter { !it.story && if (isFuzzy) it.title.contains(query, true) else it.title == query }
            .map { DJXDrama(it.id, it.title, it.cover, it.category, it.total, it.description) }
        val from = ((page - 1) * count).coerceIn(0, found.size)
        callback.onSuccess(ArrayList(found.subList(from, (from + count).coerceAtMost(found.size))))
    }

    /** The catalogue's dramas with the given ids, in the order of the ids; unknown ids are left out. */
    override fun requestDrama(ids: List<Long>, callback: IDJXService.IDJXCallback<List<DJXDrama>>) {
        val catalogue = StandInData.dramas().filter { !it.story }.associateBy { it.id }
        callback.onSuccess(ids.mapNotNull { id ->
            catalogue[id]?.let { DJXDrama(it.id, it.title, it.cover, it.category, it.total, it.description) }
        })
    }
}
