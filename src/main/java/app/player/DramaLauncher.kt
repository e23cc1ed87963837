/*
 * Starts the player activity by class name, with the id passed as an Int extra.
 */
package app.player

import android.content.Context
import android.content.Intent

/** Opens the drama player for one drama id. */
object DramaLauncher {
    const val EXTRA_ID = "DJFlag_id"

    @JvmStatic
    fun openDrama(context: Context, id: Long) {
        val intent = Intent().setClassName(context, "com.kq.bjmfdj.gnsdk.GnDJPlayActivity")
            .putExtra(EXTRA_ID, id.toInt())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The NEW_TASK flag lets a non-activity context start the activity.
        context.startActivity(intent)
    }
}
