package update

import android.app.Activity

/** Hears the result of an update check; info is null when no newer version is offered. */
interface UpdateListener {
    fun onUpdateResult(manager: UpdateManager, activity: Activity, info: UpdateInfo?)
}
