package app.welfare

import android.view.View

/** Hands an entry's click to the shared listener; index names the entry. */
class WelfareClickDispatcher(
    @JvmField val controller: WelfareController,
    @JvmField val listener: View.OnClickListener,
    @JvmField val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onClick(v)
    }
}
