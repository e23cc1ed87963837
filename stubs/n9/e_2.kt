// Stand-in for Fetch2's FetchConfiguration (com.tonyodev.fetch2, JitPack only; R8 names).
package n9

import android.content.Context

class e_2(
    val context: Context,
    val namespace: String,
    val downloader: g_2,
    val logger: FetchLogger,
    val networkType: NetworkType,
    val storageResolver: w9.a_2,
    val enqueueAction: EnqueueAction
)
