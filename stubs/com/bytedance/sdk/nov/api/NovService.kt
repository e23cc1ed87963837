// Stand-in for the Nov SDK's story service: search and feed over the stories of the stand-in catalogue.
package com.bytedance.sdk.nov.api

import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.nov.api.model.NovStory
import server.StandInData

object NovService {
    private val stories: List<NovStory>
        get() = StandInData.dramas().filter { it.story }.map { NovStory(it.id, it.title, it.cover, it.total) }

    /** Stories whose title contains the query (or equals it when not fuzzy), page by page. */
    fun searchStory(query: String, isFuzzy: Boolean, page: Int, count: Int, callback: INovCallback<List<NovStory>>) {
        val found = stories.filter { if (isFuzzy) it.title.contains(query, true) else it.title == query }
        callback.onSuccess(page(found, page, count), DJXOthers(found.size > page * count))
    }

    /** The feed of stories, page by page; type is the feed's kind and is not told apart here. */
    fun requestStoryFeed(type: Int, count: Int, page: Int, callback: INovCallback<List<NovStory>>) {
        val all = stories
        callback.onSuccess(page(all, page, count), DJXOthers(all.size > page * count))
    }

    private fun page(list: List<NovStory>, page: Int, count: Int): List<NovStory> {
        val from = ((page - 1) * count).coerceIn(0, list.size)
        return ArrayList(list.subList(from, (from + count).coerceAtMost(list.size)))
    }
}
