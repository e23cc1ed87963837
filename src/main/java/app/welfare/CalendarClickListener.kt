package app.welfare

import android.view.View
import app.dialog.CalendarDialog

/** A button of the award dialog; kind 5 ("继续赚钱", no further award) closes it. */
class CalendarClickListener(@JvmField val dialog: CalendarDialog, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> dialog.dismiss()
        }
    }
}
