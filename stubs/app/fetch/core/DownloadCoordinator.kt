// Stand-in for the Fetch2 download library's download coordinator (only its closed flag is read).
package app.fetch.core

class DownloadCoordinator {
    @Volatile
    var closed = false

    fun close() {
        closed = true
    }
}
