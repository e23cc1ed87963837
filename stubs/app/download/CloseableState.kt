// Stand-in for the Fetch2 download library's closeable-state contract (its coordinator reports whether it was closed).
package app.download

interface CloseableState {
    fun isClosed(): Boolean
}
