/*
 * Holds a drama's episodes and finds one by id, comparing after converting the id to Int; episodes
 * must be assigned before findEpisode is called.
 */
package app.drama

import kotlin.Lazy

class EpisodeList {

    lateinit var episodes: ArrayList<EpisodeInfo>

    fun findEpisode(episodeId: Long): EpisodeInfo {
        val list = episodes
        if (!list.isEmpty()) {
            for (episode in list) {
                if (episode.id == episodeId.toInt()) {
                    return episode
                }
            }
        }
        // When nothing matches, a new EpisodeInfo with 1 as its second argument is returned and is
        // not added to the list.
        return EpisodeInfo(episodeId.toInt(), 1)
    }

    companion object {
        val lazyDefaults: Lazy<Any> = lazy { EpisodeList() }
    }
}
