package helpers

import android.content.Context

object AppHelpers {
    /** The tip text last stored under "tip" in the app's default preferences, if any. */
    @JvmStatic
    fun readTip(context: Context): String? =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getString("tip", null)
}
