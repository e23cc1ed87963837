package app.welfare

import android.content.DialogInterface
import app.reward.AppStore
import com.kq.bjmfdj.ui.welfare.WelfareFragment

/**
 * Dismiss of a welfare dialog: 0 the sign-in dialog, 1 the calendar dialog; both fetch the
 * tasks again so the rows show what was claimed.
 */
class DismissCallback(@JvmField val kind: Int, @JvmField val fragment: WelfareFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AppStore.refreshTaskState(null)
    }
}
