// Stand-in for Fetch2's parallel-download slice (com.tonyodev.fetch2, JitPack only; R8 package w9).
package w9

class SliceInfo(val id: Int, val position: Int, val startBytes: Long, val endBytes: Long) {
    var downloaded: Long = 0L

    override fun toString(): String = "SliceInfo(id=$id, position=$position, downloaded=$downloaded)"
}
