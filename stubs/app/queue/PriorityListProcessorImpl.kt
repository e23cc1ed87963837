// Stand-in for Fetch2's priority queue processor (PriorityListProcessorImpl): TaskRunnable 6 is one of its passes.
package app.queue

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import n9.NetworkType
import p9.DownloadManagerImpl

class PriorityListProcessorImpl(
    @JvmField val downloadManager: DownloadManagerImpl,
    @JvmField val store: Store,
    @JvmField val networkInfoProvider: NetworkInfoProvider,
    @JvmField val listenerHolder: ListenerHolder
) {
    @JvmField val lock = Any()
    @JvmField var prioritySort: Any? = null
    @JvmField var networkType: NetworkType = NetworkType.GLOBAL_OFF
    @JvmField var backoffTime = 500L
    @JvmField val logger = Logger()
    private val handler = Handler(Looper.getMainLooper())
    @Volatile @JvmField var active = false
    /** The queue pass (TaskRunnable 6 on this processor), posted again after each pass. */
    @JvmField var pass: Runnable? = null

    fun isActive(): Boolean = active

    /**
     * Posts the pass on the main looper in this stub, unlike Fetch2, which posts it on the handler
     * thread of its own download namespace.
     */
    fun scheduleNext() {
        pass?.let { handler.postDelayed(it, backoffTime) }
    }

    class Store(@JvmField val delegate: Any)

    class NetworkInfoProvider(@JvmField val context: Context)

    class ListenerHolder(@JvmField val listener: Any)

    class Logger {
        fun debug(message: String) {
            Log.d("PriorityIterator", message)
        }
    }
}
