/*
 * The helper opens or creates the database when it is first used, and callers share the cache's
 * ArrayList directly. fromCursor reverses the table's column layout, turning one row back into a
 * MetricsPoint.
 */
package app.metrics

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONObject

/** The metrics table (metrics.db) and the rows not yet written to it. */
class MetricsStore(context: Context) {
    /**
     * Schema version 1; raising it calls onUpgrade, which does nothing here, so the table is left
     * as it is.
     */
    class Helper(context: Context) : SQLiteOpenHelper(context, "metrics.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // IF NOT EXISTS means the create does no harm when the table is already there; these
            // column names must match the ones fromCursor reads.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS metrics (name TEXT, start_ms INTEGER, end_ms INTEGER, aggregation INTEGER, " +
                    "count INTEGER, sum REAL, metric_values TEXT, interval INTEGER, extras TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    class Cache {
        val items = ArrayList<MetricsPoint>()
    }

    val helper = Helper(context)
    val cache = Cache()

    companion object {
        @JvmStatic
        fun fromCursor(c: Cursor): MetricsPoint {
            // Read first so that a null or empty extras string gives a null JSONObject instead of
            // a JSONException from parsing empty text.
            val extras = c.getString(c.getColumnIndexOrThrow("extras"))
            return MetricsPoint(
                c.getString(c.getColumnIndexOrThrow("name")) ?: "",
                c.getLong(c.getColumnIndexOrThrow("start_ms")),
                c.getLong(c.getColumnIndexOrThrow("end_ms")),
                c.getInt(c.getColumnIndexOrThrow("aggregation")),
                c.getInt(c.getColumnIndexOrThrow("count")),
                c.getDouble(c.getColumnIndexOrThrow("sum")),
                c.getString(c.getColumnIndexOrThrow("metric_values")) ?: "",
                c.getLong(c.getColumnIndexOrThrow("interval")),
                if (extras.isNullOrEmpty()) null else JSONObject(extras)
            )
        }
    }
}
