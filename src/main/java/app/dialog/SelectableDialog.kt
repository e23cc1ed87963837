package app.dialog

import android.app.Dialog
import android.content.Context

/** Dialog with a check mark the user toggles. */
class SelectableDialog(context: Context) : Dialog(context) {
    var selected = false
}
