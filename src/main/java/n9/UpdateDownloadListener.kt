package n9

import android.app.Activity
import update.UpdateInfo
import update.UpdateListener
import update.UpdateManager

/** Update-check result (case 18): an offered version is downloaded to the update folder. */
class UpdateDownloadListener(val kind: Int) : UpdateListener {
    override fun onUpdateResult(manager: UpdateManager, activity: Activity, info: UpdateInfo?) {
        if (info != null) manager.download(info)
    }
}
