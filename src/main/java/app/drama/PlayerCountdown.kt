/*
 * Shows and hides the countdown float by floatTag. Both calls do nothing while floatView is null,
 * which is before CountdownFloatCallback creates the float and after its dismissal.
 */
package app.drama

import android.app.Activity
import android.view.View
import com.lzf.easyfloat.EasyFloat
import reward.RewardStatus

/** The player's floating wait-time countdown: its EasyFloat tag, position and visibility. */
class PlayerCountdown {
    lateinit var mActivity: Activity
    var locationY: Int = 0
    var floatTag: String = ""
    var hidden: Boolean = false
    var floatView: View? = null
    var rewardReceived: Boolean = false
    var currentState: RewardStatus? = null

    fun toShowing() {
        // A countdown marked hidden stays hidden until that flag clears.
        if (hidden || floatView == null) return
        EasyFloat.show(floatTag)
    }

    fun toHiding() {
        if (floatView == null) return
        EasyFloat.hide(floatTag)
    }
}
