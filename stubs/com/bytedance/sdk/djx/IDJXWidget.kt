// Stand-in for a DJX SDK widget (com.bytedance.sdk.djx.IDJXWidget): holds its fragment, moves it to another episode and sets its speed.
package com.bytedance.sdk.djx

import androidx.fragment.app.Fragment

class IDJXWidget(fragment: Fragment? = null) {
    var fragment: Fragment? = fragment
        private set

    fun setCurrentDramaIndex(index: Int) {
        (fragment as? DJXDramaDetailFragment)?.play(index)
    }

    /** Plays on at this speed (1.0 is normal). */
    fun setSpeed(speed: Float) {
        (fragment as? DJXDramaDetailFragment)?.speed = speed
    }

    fun destroy() {
        fragment = null
    }
}
