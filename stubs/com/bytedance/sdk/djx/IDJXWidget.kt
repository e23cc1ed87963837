// Stand-in for a DJX SDK widget (com.bytedance.sdk.djx.IDJXWidget): holds its fragment and moves it to another episode.
package com.bytedance.sdk.djx

import androidx.fragment.app.Fragment

class IDJXWidget(fragment: Fragment? = null) {
    var fragment: Fragment? = fragment
        private set

    fun setCurrentDramaIndex(index: Int) {
        (fragment as? DJXDramaDetailFragment)?.play(index)
    }

    fun destroy() {
        fragment = null
    }
}
