package app.listener

/** Told when a queued download waits for a network it may use. */
interface DownloadListener {
    fun invokeOnNetworkBlocked(download: Any?)
}
