package app.drama

import android.view.View
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

/** Keeps the countdown float's view on the player's countdown, and hides it when the countdown is hidden. */
class CountdownFloatCallback(private val countdown: PlayerCountdown) : OnFloatCallbacks {
    override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
        if (!isCreated) return
        countdown.floatView = view
        if (countdown.hidden) countdown.toHiding()
    }

    override fun show(view: View) {}

    override fun hide(view: View) {}

    override fun dismiss() {
        countdown.floatView = null
    }
}
