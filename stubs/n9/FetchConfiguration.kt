// Stand-in for Fetch2's FetchConfiguration (com.tonyodev.fetch2, JitPack only; R8 package n9).
package n9

import android.content.Context

class FetchConfiguration(
    val context: Context,
    val namespace: String,
    val downloader: HttpUrlConnectionDownloader,
    val logger: FetchLogger,
    val networkType: NetworkType,
    val storageResolver: w9.DefaultStorageResolver,
    val enqueueAction: EnqueueAction
)
