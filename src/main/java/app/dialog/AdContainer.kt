package app.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The frame of a dialog that shows an ad (adView) together with its close button (imgAdClose). */
class AdContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adView: View? = null
}
