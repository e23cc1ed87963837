/*
 * Screen size in pixels, read afresh from the system Resources display metrics on each getter
 * call.
 */
package screen

import android.content.res.Resources

/** Size of the device screen in pixels. */
class ScreenInfo private constructor() {
    val screenHeight: Int get() = Resources.getSystem().displayMetrics.heightPixels
    val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

    companion object {
        @JvmStatic
        val instance by lazy { ScreenInfo() }
    }
}
