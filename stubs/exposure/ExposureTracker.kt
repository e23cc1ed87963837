// Stand-in for AppLog's view-exposure tracker: the current activity and the tracked views per activity.
package exposure

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ExposureTracker(val engine: Engine) {
    class ActivityRef {
        var ref: WeakReference<Activity?> = WeakReference(null)
    }

    class Engine(val logger: Logger)

    fun interface Logger {
        fun error(code: Int, throwable: Throwable, message: String)
    }

    val currentActivity = ActivityRef()
    val activitiesMap = WeakHashMap<Activity, WeakHashMap<*, *>>()
}
