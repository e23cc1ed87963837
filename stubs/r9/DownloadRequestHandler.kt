// Stand-in for Fetch2's enqueue-batch handler (com.tonyodev.fetch2, JitPack only; R8 package r9).
package r9

fun interface DownloadRequestHandler {
    fun call(requests: List<Pair<com.tonyodev.fetch2.Request, Any?>>)
}
