package app.oaid

import android.content.Context

/**
 * One vendor's OAID source (Meizu's OpenID provider and the like).
 */
interface OaidSource {
    fun isSupported(context: Context?): Boolean

    fun getOaid(context: Context): OaidResult?
}
