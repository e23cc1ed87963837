package app.links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link (a String or Uri) with whatever activity handles it. */
object DeepLinkUtil {
    @JvmStatic
    fun openUrl(context: Context, url: Any?) {
        val uri = when (url) {
            is Uri -> url
            is String -> Uri.parse(url)
            else -> return
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
