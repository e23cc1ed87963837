package app.welfare

import android.view.View

/** A daily-coin tier's click, handed to the row's listener. */
class DailyBiClickHandler(@JvmField val kind: Int, @JvmField val listener: View.OnClickListener) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        listener.onClick(value as? View)
    }
}
