package callback

import android.app.Activity
import update.UpdateInfo
import update.UpdateListener
import update.UpdateManager
import java.lang.ref.WeakReference

/** Passes an update-check result to its listener while the checking activity is alive. */
class UpdateResultHandler(
    private val manager: UpdateManager,
    activity: Activity,
    private val listener: UpdateListener
) : (UpdateInfo?) -> Unit {
    private val activity = WeakReference(activity)

    override fun invoke(info: UpdateInfo?) {
        val current = activity.get() ?: return
        if (current.isFinishing || current.isDestroyed) return
        listener.onUpdateResult(manager, current, info)
    }
}
