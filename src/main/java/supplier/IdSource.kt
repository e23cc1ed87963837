/*
 * Contract for an OAID source: a support check plus two lookup paths that return nullable results.
 */
package supplier

import android.content.Context
import app.oaid.OaidResult

interface IdSource {
    fun isSupported(context: Context?): Boolean

    fun getOaidFromPpsOrHuawei(context: Context): OaidResult?

    fun getOaidFromProvider(context: Context): OaidResult?
}
