package app.log

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** The engine bound to a context, and what is known about the running process. */
class AppLogContext(val context: Context, @JvmField val engine: AppLogEngine) {

    /** The running process. */
    inner class ProcessInfo {
        fun isMainProcess(): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val processes = manager?.runningAppProcesses ?: return true
            val pid = Process.myPid()
            for (process in processes) {
                if (process.pid == pid) return process.processName == context.packageName
            }
            return true
        }
    }

    val processInfo = ProcessInfo()
}
