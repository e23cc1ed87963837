package prefs

import android.content.SharedPreferences

/** The app-switch event store ("sp_name_app_switch_event") read when the launch event is sent. */
object ConvertPrefs {
    @Volatile
    var preferences: SharedPreferences? = null

    @Volatile
    var syncCount = 0
}
