/*
 * Each created activity is appended to AppManager's stack, and each resume points topActivityRef
 * at that activity. On destroy the activity leaves the stack, and the top reference is cleared
 * only if it still points there. Every creation also stores the application into AppContextHolder.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.applog.IDataObserver
import holder.AppContextHolder
import manager.AppManager
import java.lang.ref.WeakReference

/** Keeps AppManager's activity stack and top activity current; also the AppLog data observer. */
class ActivityTracker : Application.ActivityLifecycleCallbacks, IDataObserver {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppContextHolder.application = activity.application
        AppManager.get().activityStack?.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        AppManager.topActivityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.get().activityStack?.remove(activity)
        // Identity comparison, so a newer top activity that was resumed later is kept.
        if (AppManager.topActivityRef?.get() === activity) {
            AppManager.topActivityRef = null
        }
    }
}
