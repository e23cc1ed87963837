// Stand-in for a DJX SDK widget (com.bytedance.sdk.djx.IDJXWidget).
package com.bytedance.sdk.djx

import androidx.fragment.app.Fragment

class IDJXWidget {
    var fragment: Fragment? = null
        private set

    fun destroy() {
        fragment = null
    }
}
