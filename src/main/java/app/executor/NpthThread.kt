package app.executor

import android.os.Handler
import android.os.HandlerThread

/** A named worker thread that runs posted work in order. */
class NpthThread(name: String) {
    @JvmField
    val worker = HandlerThread(name)

    private val handler: Handler by lazy { Handler(worker.looper) }

    fun post(runnable: Runnable): Boolean = handler.post(runnable)

    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean = handler.postDelayed(runnable, delayMillis)
}
