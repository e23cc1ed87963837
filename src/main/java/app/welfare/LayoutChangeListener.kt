package app.welfare

import android.view.View
import com.kq.bjmfdj.ui.welfare.WelfareFragment

/** Each layout of the daily section retries the pending scroll to the card row. */
class LayoutChangeListener(@JvmField val fragment: WelfareFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        fragment.scrollToCard()
    }
}
