/*
 * Lets several listeners share one registration with the application. attach registers the shared
 * instance once, and each lifecycle event goes to every entry of callbacks in list order.
 * Callbacks may be added or removed at any time, even from inside a callback, because the list is
 * copy-on-write and each forEach walks a snapshot.
 */
package v1

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Forwards the application's activity lifecycle to the registered callbacks. */
class ActivityLifecycleDispatcher : Application.ActivityLifecycleCallbacks {
    @JvmField
    val callbacks: MutableList<Application.ActivityLifecycleCallbacks> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * Makes attach a no-op after the first call, so events are not delivered twice.
     */
    private var attached = false

    fun attach(application: Application) {
        if (!attached) {
            attached = true
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        callbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        callbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.forEach { it.onActivityDestroyed(activity) }
    }

    companion object {
        @JvmField
        val instance = ActivityLifecycleDispatcher()
    }
}
