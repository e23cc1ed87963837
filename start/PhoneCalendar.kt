// Stand-in for the phone's calendar provider (com.android.calendar): calendars, events and reminders in memory.
package phone

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders

/** Each path's first segment names its table; an id segment after it picks one row. */
class PhoneCalendar : ContentProvider() {
    /**
     * lateinit, so any call made before onCreate throws.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so each provider made by Phone.setUp starts
        // empty.
        db = SQLiteDatabase.create(null)
        // Only _id has a type, so SQLite stores each value as the ContentValues give it.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, ${Calendars.NAME}, ${Calendars.ACCOUNT_NAME}, " +
            "${Calendars.ACCOUNT_TYPE}, ${Calendars.CALENDAR_DISPLAY_NAME}, ${Calendars.VISIBLE}, ${Calendars.CALENDAR_ACCESS_LEVEL}, " +
            "${Calendars.OWNER_ACCOUNT}, ${Calendars.SYNC_EVENTS}, ${Calendars.CALENDAR_TIME_ZONE})")
        // deleted defaults to 0 because inserts need not set it.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, ${Events.CALENDAR_ID}, ${Events.TITLE}, " +
            "${Events.DTSTART}, ${Events.DURATION}, ${Events.RRULE}, ${Events.EVENT_TIMEZONE}, ${Events.HAS_ALARM}, " +
            "${Events.DELETED} INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, ${Reminders.EVENT_ID}, ${Reminders.MINUTES}, ${Reminders.METHOD})")
        return true
    }

    private fun table(uri: Uri): String = uri.pathSegments[0]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        db.query(table(uri), projection, selection, args, null, null, sort)

    /**
     * The query part is dropped before the new row id is appended, so events?x=1 becomes
     * events/12; a failed insert gives id -1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(table(uri), null, values))

    /**
     * With an id segment, only that row is deleted and the caller's selection is ignored.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
        if (uri.pathSegments.size > 1) db.delete(table(uri), "_id = ?", arrayOf(uri.lastPathSegment))
        else db.delete(table(uri), selection, args)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
        db.update(table(uri), values, selection, args)

    override fun getType(uri: Uri): String? = null
}
