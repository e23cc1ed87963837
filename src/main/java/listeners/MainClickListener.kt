package listeners

import android.view.View
import com.kq.bjmfdj.ui.main.MainActivity

/** Clicks on main-screen dialogs. 23: the wait-time reward dialog's button opens the welfare tab to claim it. */
class MainClickListener(val kind: Int, val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            23 -> {
                activity.waitDialog?.dismiss()
                activity.selectTab(3)
            }
        }
    }
}
