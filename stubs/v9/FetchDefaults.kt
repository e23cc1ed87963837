// Stand-in for Fetch2's default values (FetchDefaults, com.tonyodev.fetch2.util, JitPack only; R8 package and member names).
package v9

import n9.EnqueueAction
import n9.FetchLogger
import n9.NetworkType

object FetchDefaults {
    @JvmField
    val h = FetchLogger("fetch2", true)

    @JvmField
    val g = NetworkType.ALL

    @JvmField
    val e = EnqueueAction.REPLACE_EXISTING
}
