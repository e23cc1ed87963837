/*
 * Calendar read and write permissions, requested together for the reminders.
 */
package utils

import android.Manifest

object CalendarConfig {
    @JvmField
    val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
}
