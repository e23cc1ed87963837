package app.drama

import android.app.Activity

/** State of the tracking/OAID setup started from the splash. */
class OaidHolder {
    lateinit var mActivity: Activity
    var initialized = false

    companion object {
        val lazyInstance: Lazy<OaidHolder> = lazy { OaidHolder() }
        val instance: OaidHolder
            get() = lazyInstance.value
    }
}
