// Stand-in for Fetch2's default values (com.tonyodev.fetch2, JitPack only; R8 names).
package v9

import n9.EnqueueAction
import n9.FetchLogger
import n9.NetworkType

object a_2 {
    @JvmField
    val h = FetchLogger("fetch2", true)

    @JvmField
    val g = NetworkType.ALL

    @JvmField
    val e = EnqueueAction.REPLACE_EXISTING
}
