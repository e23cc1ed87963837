/*
 * Creates a new SearchLoader for ContentType.DJ at page 1 with an empty keyword, so refreshing
 * before any search only stops the spinner.
 */
package app.callback

import app.drama.ContentType

class SearchStateFactory : Function0<SearchLoader> {
    override fun invoke(): SearchLoader {
        return SearchLoader().apply {
            this.searchType = ContentType.DJ
            this.page = 1
            this.keyword = ""
        }
    }

    companion object {
        @JvmField
        val instance = SearchStateFactory()
    }
}
