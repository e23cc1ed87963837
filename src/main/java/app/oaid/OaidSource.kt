package app.oaid

import android.content.Context

/**
 * One vendor's OAID source (Meizu's OpenID provider and the like).
 * The first commit's merged class in OaidProvider.kt must take another name for this to come in.
 */
interface OaidProvider {
    fun isSupported(context: Context?): Boolean

    fun getOaid(context: Context): OaidResult?
}
