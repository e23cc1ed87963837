// Stand-in for the DJX SDK data service implementation: watch history kept in memory, every episode unlocked.
package com.bytedance.sdk.djx

import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXEpisodeStatus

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
}
