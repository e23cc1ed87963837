package app.oaid

import android.content.Context

/**
 * Support check of Meizu's OpenID provider ([kind] 0): the provider authority resolves on this
 * device.
 */
class OaidHelper(val context: Context, val kind: Int) : SupportCheck {
    override fun check(context: Context): Any =
        context.packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null
}
