/*
 * Writes daily reminders into the device calendar through the calendar provider, and shows
 * messages in a single reused toast. addEvent finds or creates the app's own local calendar via
 * calendarId, inserts a daily repeating event there and attaches an alert reminder. hasEvent and
 * deleteEvent work on the id it returns. Provider calls sit in runCatching, so a missing
 * permission or provider error becomes 0, false or no effect rather than a crash. Each public call
 * that gets a context stores its application context for showMessage.
 */
package utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.widget.Toast
import holder.AppContextHolder
import java.util.Calendar
import java.util.TimeZone

/**
 * Daily reminder events in the device calendar (through the calendar provider), and the one toast
 * the welfare screens reuse for their messages.
 */
object CalendarHelper {
    /**
     * Used as the calendar's name, display name, account name and owner, and as the query key that
     * finds it again.
     */
    private const val ACCOUNT_NAME = "welfare_reminder"

    /**
     * Kept so each message reuses the same toast instance instead of building a new one.
     */
    @JvmField
    var toast: Toast? = null

    /**
     * Until a calendar call stores a context, showMessage falls back to AppContextHolder.
     */
    private var appContext: Context? = null

    /**
     * Adds a daily event at time "HH:mm" lasting durationMinutes, with an alert reminderMinutes
     * before it. Returns the event id, or 0 when no event was created.
     */
    @JvmStatic
    fun addEvent(context: Context, title: String, reminderMinutes: Int, durationMinutes: Int, time: String): Long {
        appContext = context.applicationContext
        val calendarId = calendarId(context)
        // If calendarId found no calendar and could not create one, no event is made.
        if (calendarId <= 0L) return 0L
        // time must be "HH:mm". A string without ':' or with non-digits throws here, because split
        // and toInt are outside runCatching. Example: "20:30" gives 20 hours and 30 minutes today.
        val parts = time.split(":")
        // The start is today at that time, even if the time has already passed; FREQ=DAILY repeats
        // it from there.
        val start = Calendar.getInstance()
        start.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
        start.set(Calendar.MINUTE, parts[1].toInt())
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        val event = ContentValues()
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DTSTART, start.timeInMillis)
        // Recurring events take a DURATION instead of DTEND. For example, 30 minutes becomes
        // "PT30M".
        event.put(CalendarContract.Events.DURATION, "PT${durationMinutes}M")
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY")
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        val eventUri = runCatching {
            context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
        }.getOrNull() ?: return 0L
        // parseId reads the trailing id segment of the uri the insert returned.
        val eventId = ContentUris.parseId(eventUri)
        val reminder = ContentValues()
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId)
        reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes)
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        // A failed reminder insert is ignored. The event id is still returned, so the event can
        // exist without an alert.
        runCatching { context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) }
        return eventId
    }

    @JvmStatic
    fun deleteEvent(context: Context, eventId: Long) {
        appContext = context.applicationContext
        runCatching {
            // Without the sync-adapter flag the provider may only mark the row deleted, which is
            // why hasEvent also checks DELETED = 0.
            context.contentResolver.delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null
            )
        }
    }

    /**
     * True when the event still exists and is not marked deleted.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun hasEvent(context: Context?, eventId: Long): Boolean {
        if (context == null) return false
        appContext = context.applicationContext
        val cursor = runCatching {
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events._ID} = ? AND ${CalendarContract.Events.DELETED} = 0",
                arrayOf(eventId.toString()),
                null
            )
        }.getOrNull() ?: return false
        // use closes the cursor even though the block returns from inside it.
        cursor.use { return it.count > 0 }
    }

    @JvmStatic
    fun showMessage(message: String) {
        // Needs either an earlier calendar call or a context in AppContextHolder.
        val context = appContext ?: AppContextHolder.getAppContext()
        if (toast == null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        }
        // Changes the text of the one toast, so a new message shows in place of the previous one.
        toast?.setText(message)
        toast?.show()
    }

    /**
     * The id of the app's own local calendar, created on first use; 0 when the provider has none.
     */
    private fun calendarId(context: Context): Long {
        val resolver = context.contentResolver
        val cursor = runCatching {
            resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                "${CalendarContract.Calendars.ACCOUNT_NAME} = ?",
                arrayOf(ACCOUNT_NAME),
                null
            )
        }.getOrNull()
        // The first calendar with that account name wins. The cursor is closed either way, and a
        // failed query falls through to creating a calendar.
        cursor?.use { if (it.moveToFirst()) return it.getLong(0) }
        val calendar = ContentValues()
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME)
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME)
        calendar.put(CalendarContract.Calendars.VISIBLE, 1)
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        // The provider lets only a sync adapter insert calendars, so the uri carries
        // CALLER_IS_SYNCADAPTER plus the local account name and type.
        val uri: Uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        // Returning 0 tells addEvent that no calendar exists.
        val created = runCatching { resolver.insert(uri, calendar) }.getOrNull() ?: return 0L
        return ContentUris.parseId(created)
    }
}
