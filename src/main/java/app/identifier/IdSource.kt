/*
 * Contract for a device id source: support checks by context and SDK level, plus three OAID reads,
 * of which only readPicoOaid never returns null.
 */
package app.identifier

import android.content.Context
import app.oaid.OaidResult

interface IdSource {
    fun isSupported(context: Context): Boolean

    fun isSdkSupported(context: Context?): Boolean

    fun isAboveSdk28(context: Context?): Boolean

    fun getNubiaOaid(context: Context): OaidResult?

    fun requestNubiaOaid(context: Context): OaidResult?

    fun readPicoOaid(context: Context): OaidResult
}
