// Stand-in for Fetch2's EnqueueAction (com.tonyodev.fetch2, JitPack only).
package n9

enum class EnqueueAction {
    REPLACE_EXISTING
}
