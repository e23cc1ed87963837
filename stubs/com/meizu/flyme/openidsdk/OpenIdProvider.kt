// Stand-in for Meizu's OpenID content provider (authority com.meizu.flyme.openidsdk) that a Flyme phone offers.
package com.meizu.flyme.openidsdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import java.util.UUID

/**
 * Answers a query whose first selection argument names the id ("oaid") with one row holding the id in
 * its "value" column. The id is made once per provider instance, as the device keeps one.
 */
class OpenIdProvider : ContentProvider() {
    private val oaid: String by lazy { UUID.randomUUID().toString() }

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val cursor = MatrixCursor(arrayOf("code", "value", "expired"))
        if (selectionArgs?.firstOrNull() == "oaid") {
            cursor.addRow(arrayOf<Any?>(0, oaid, Long.MAX_VALUE))
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
