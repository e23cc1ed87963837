// Stand-in for the app's feed-ad loader over the CSJ (Pangle) ad SDK: no ad is ever loaded, the container stays empty.
package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

class FeedAdLoader {
    var callback: Any? = null
    var slotId: String = ""
    var adView: View? = null

    fun load(slotId: String, context: Context, container: ViewGroup, autoShow: Boolean, retry: Int) {
        this.slotId = slotId
    }
}
