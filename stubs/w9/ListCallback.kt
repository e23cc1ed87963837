// Stand-in for Fetch2's result callback (com.tonyodev.fetch2, JitPack only; R8 package w9).
package w9

fun interface ListCallback {
    fun call(value: Any?)
}
