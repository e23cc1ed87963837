package app.feed

/** Receives a page of dramas, or the error message of a failed load. */
interface DramaListCallback {
    fun onSuccess(djxDramas: List<*>)

    fun onError(message: String)
}
