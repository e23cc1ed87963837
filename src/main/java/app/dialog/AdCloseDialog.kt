package app.dialog

import android.app.Dialog
import android.content.Context
import com.sh.jgdj.R

/** Dialog holding an ad container and its close button (imgAdClose). */
class AdCloseDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_ad_close)
    }
}
