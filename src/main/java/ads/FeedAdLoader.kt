package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** Feed ad loader: loads one feed ad for a slot into a container; no ad network answers here. */
class FeedAdLoader {
    var callback: Any? = null
    var adView: View? = null
    var slotId: Int = 0

    fun load(slot: String, context: Context, container: ViewGroup, show: Boolean, index: Int) {
        slotId = slot.toIntOrNull() ?: 0
    }
}
