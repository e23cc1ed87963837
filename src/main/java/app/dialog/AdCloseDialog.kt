package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.sh.jgdj.R

/** A dialog with an ad frame whose ad and close button are shown or hidden together. */
class AdCloseDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_ad_close)
    }

    val container: AdContainer?
        get() = findViewById(R.id.flAdContainer)

    val adView: View?
        get() = container?.adView
}
