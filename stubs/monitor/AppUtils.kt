// Stand-in for the crash SDK's process helpers and its alive-file bookkeeping.
package monitor

import android.app.Application
import android.os.Process
import holder.AppContextHolder
import java.io.File

object AppUtils {
    var lastWriteTime = 0L

    fun isMainProcess(): Boolean {
        val context = AppContextHolder.getAppContext()
        return Application.getProcessName() == context.packageName
    }

    fun aliveFile(): File = File(AppContextHolder.getAppContext().filesDir, "npth/alive_" + Process.myPid())
}
