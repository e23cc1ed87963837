package app.drama

/** Receives the list items made from a list of short-play ids (DramaHelper.collectShortplayIds). */
interface PlayStatusCallback {
    fun onCsjListLoaded(csjList: ArrayList<*>)
}
