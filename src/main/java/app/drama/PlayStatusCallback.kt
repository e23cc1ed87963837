package app.drama

/** Receives the dramas the drama SDK reports for a list of short-play ids. */
interface PlayStatusCallback {
    fun onCsjListLoaded(csjList: ArrayList<*>)
}
