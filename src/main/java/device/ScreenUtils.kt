/*
 * Looks up the system status_bar_height dimension by name, returning 0 when it is not found.
 */
package device

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
