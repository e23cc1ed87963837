package androidx.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import play.PlayController
import speed.SpeedChooser

/** Case 11: the player's speed button opens the speed dialog. Case 12: the Story tab's search box opens the search screen for stories. */
class OpenClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            11 -> SpeedChooser.showSpeedDialog(target as Activity)
            12 -> {
                val activity = (target as PlayController).mMainActivity
                activity.startActivity(
                    Intent().setClassName(activity, "com.kq.bjmfdj.ui.search.SearchActivity").putExtra("orgType", "story")
                )
            }
        }
    }
}
