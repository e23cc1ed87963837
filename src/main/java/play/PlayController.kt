package play

import android.view.View
import android.view.ViewGroup
import com.kq.bjmfdj.base.BaseActivity

/** Holds the main screen and the drama home view that the Home and Story tabs show. */
class PlayController private constructor() {
    lateinit var mMainActivity: BaseActivity
    var homeView: View? = null
    var initialized = false

    /** Moves view into the container with the given id; a null view leaves the container as it is. */
    fun attachContent(view: View?, containerId: Int) {
        if (view == null) return
        val container = mMainActivity.findViewById<ViewGroup>(containerId) ?: return
        if (view.parent === container) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setHomeVisible(visible: Boolean) {
        homeView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        val instance by lazy { PlayController() }
    }
}
