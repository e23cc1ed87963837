package app.database

/** Reads the download database: the queued downloads, in priority order [prioritySort]. */
interface DatabaseReader {
    fun getPendingDownloads(prioritySort: Any?): List<Any?>
}
