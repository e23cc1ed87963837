package app.novel

/** Receives a raw SDK result list (dramas or stories) or an error message. */
interface NovelListCallback {
    fun onSuccess(list: List<*>)

    fun onError(message: String)
}
