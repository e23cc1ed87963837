/*
 * Clears the update manager's activity reference when that same activity is destroyed, so the
 * manager never keeps a finished screen. Every other lifecycle callback does nothing.
 */
package appstate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import update.UpdateManager

/** Drops the update manager's activity when that activity is destroyed. */
class UpdateActivityCallback(private val manager: UpdateManager) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The check compares by identity, so destroying any other activity leaves the reference in
        // place.
        if (manager.activity?.get() === activity) manager.activity = null
    }
}
