/*
 * Writes one info log per update check: no newer version when info is null, otherwise its
 * versionName and versionCode.
 */
package listeners

import android.app.Activity
import android.util.Log
import update.UpdateInfo
import update.UpdateListener
import update.UpdateManager

/** Logs the update-check result. */
class UpdateCheckListener(val kind: Int) : UpdateListener {
    override fun onUpdateResult(manager: UpdateManager, activity: Activity, info: UpdateInfo?) {
        Log.i("UpdateManager", if (info == null) "no newer version" else "version ${info.versionName} (${info.versionCode}) offered")
    }
}
