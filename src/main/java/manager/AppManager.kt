package manager

import android.app.Activity
import java.lang.ref.WeakReference

/** The app's open activities, oldest first, kept by lifecycle.ActivityTracker. */
class AppManager {
    var activityStack: MutableList<Activity?>? = ArrayList()

    companion object {
        var instance: AppManager? = null

        /** The activity last resumed. */
        @Volatile
        var topActivityRef: WeakReference<Activity>? = null

        fun get(): AppManager = instance ?: AppManager().also { instance = it }
    }
}
