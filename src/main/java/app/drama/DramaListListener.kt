package app.drama

import app.reward.SearchHotItem

/** Receives a page of dramas or stories already turned into list items. */
interface DramaListListener {
    fun onSuccess(list: List<SearchHotItem>)

    fun onError(message: String)
}
