// Stand-in for Fetch2's FileDownloader type (com.tonyodev.fetch2, JitPack only; R8 names).
package w9

enum class c {
    SEQUENTIAL,
    PARALLEL
}
