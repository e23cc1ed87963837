package app.login

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/** Sends a logged-out user back to the start, which registers the install and logs in again. */
object LoginNavigator {
    fun show(activity: FragmentActivity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
