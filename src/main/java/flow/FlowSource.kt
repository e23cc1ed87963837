/*
 * Counts started activities to tell when the whole app enters the foreground or the background. On
 * the first start it stores the time in both startTime and ConvertEvent.lastLaunchTime and opens
 * the open-screen ad page, unless that start is the splash or the ad page itself. On the last stop
 * it writes the current mode and the foreground duration as JSON to the switch preferences. None
 * of this runs unless lifecycleCallbacks is registered on the Application. The record is labelled
 * with whatever mode setMode last set.
 */
package flow

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.kq.bjmfdj.gnsdk.GnOpenAdActivity
import com.kq.bjmfdj.ui.splash.SplashActivity
import mode.SwitchMode
import org.json.JSONObject
import prefs.ConvertPrefs
import tasks.ConvertEvent

/**
 * Tracks the app's foreground/background switches for the conversion events; back in the foreground, the open-screen
 * ad page shows first (the cold start has the splash instead).
 */
object FlowSource {
    private var mode: SwitchMode = SwitchMode.DEFAULT
    private var startedCount = 0

    @Volatile
    var startTime: Long = 0L

    var switchPrefs: SharedPreferences?
        get() = ConvertPrefs.preferences
        set(value) {
            ConvertPrefs.preferences = value
        }

    fun setMode(mode: SwitchMode) {
        this.mode = mode
    }

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Post-increment means the test sees the count before this start, so only the 0 to 1
            // transition opens the ad page and resets the times.
            if (startedCount++ == 0) {
                if (activity !is SplashActivity && activity !is GnOpenAdActivity) {
                    activity.startActivity(Intent(activity, GnOpenAdActivity::class.java))
                }
                val now = System.currentTimeMillis()
                ConvertEvent.lastLaunchTime = now
                startTime = now
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // The guard keeps the count from going below zero when a stop has no matching start.
            // For example, a count of 1 drops to 0 and writes the record.
            if (startedCount > 0 && --startedCount == 0) {
                val params = JSONObject()
                params.put("mode", mode.name)
                params.put("duration", System.currentTimeMillis() - startTime)
                switchPrefs?.edit()?.putString("app_switch_event_params", params.toString())?.apply()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
