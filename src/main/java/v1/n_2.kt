package v1

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Forwards the application's activity lifecycle to the callbacks registered in b. */
class n_2 : Application.ActivityLifecycleCallbacks {
    @JvmField
    val b: MutableList<Application.ActivityLifecycleCallbacks> = java.util.concurrent.CopyOnWriteArrayList()

    private var attached = false

    fun attach(application: Application) {
        if (!attached) {
            attached = true
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        b.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        b.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        b.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        b.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        b.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        b.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        b.forEach { it.onActivityDestroyed(activity) }
    }

    companion object {
        @JvmField
        val g = n_2()
    }
}
