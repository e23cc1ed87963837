package store

import app.reward.SearchHotItem

/** Cache of the novel feed shown by the search page's hot list, filled on the first feed result. */
class ContentStoreHolder private constructor() {
    val storyList = ArrayList<SearchHotItem>()

    companion object {
        private val instance = ContentStoreHolder()

        @JvmStatic
        fun get(): ContentStoreHolder = instance
    }
}
