package app.feed

import android.util.Log
import androidx.fragment.app.Fragment

/** Feed presenter of a screen: the fragment it serves and the errors it is told of. */
open class FeedCallback {
    var fragment: Fragment? = null

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    open fun onError(message: String) {
        Log.w("FeedCallback", message)
    }
}
