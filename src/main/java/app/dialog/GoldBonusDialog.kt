package app.dialog

import android.app.Dialog
import android.content.Context
import dialog.ResultHandler

/** Gold bonus card picker; the listener hears the picked card's id. */
class GoldBonusDialog(context: Context) : Dialog(context) {
    var listener: ResultHandler? = null
}
