package app.novel

/** Receives the novel list, or the error text of a failed load. */
interface NovelListCallback {
    fun onSuccess(list: List<*>)

    fun onError(message: String)
}
