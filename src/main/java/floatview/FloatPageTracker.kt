/*
 * Lazily created singleton that remembers the activity hosting the floats.
 */
package floatview

import android.app.Activity
import java.lang.ref.WeakReference

/** Remembers the page that hosts the floats. */
class FloatPageTracker private constructor() {
    /**
     * A weak reference, so a finished page can be collected, after which activity reads null.
     */
    private var page: WeakReference<Activity>? = null

    val activity: Activity?
        get() = page?.get()

    fun attach(activity: Activity) {
        page = WeakReference(activity)
    }

    companion object {
        @JvmStatic
        val instance by lazy { FloatPageTracker() }
    }
}
