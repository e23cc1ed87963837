package app.welfare

import android.content.DialogInterface

/** Dismiss of the sign-in dialog; nothing follows it. */
class DialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
