package app.log

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import manager.AppManager
import org.json.JSONObject

/** Shared helpers of the AppLog engine: its task runner, the top activity, JSON copy, event hooks. */
object AppSupport {

    /** Runs work for the engine: [post] on the main thread, [execute] on a worker thread. */
    class TaskRunner {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val worker: ExecutorService = Executors.newSingleThreadExecutor()

        fun post(task: Runnable) {
            mainHandler.post(task)
        }

        fun execute(task: Runnable) {
            worker.execute(task)
        }
    }

    private val taskRunner by lazy { TaskRunner() }

    /** No request observer is registered in this app. */
    @JvmStatic
    val hasEventObserver: Boolean = false

    @JvmStatic
    fun adManager(): TaskRunner = taskRunner

    @JvmStatic
    fun topActivity(): Activity? = AppManager.topActivityRef?.get()

    @JvmStatic
    fun copyJson(source: JSONObject?, target: JSONObject) {
        if (source == null) return
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            target.put(key, source.opt(key))
        }
    }

    @JvmStatic
    fun notifyEvent(name: String, event: Any) {
        Log.d("AppSupport", name + " " + event)
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            Log.w("AppSupport", "close failed", e)
        }
    }
}
