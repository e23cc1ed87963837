package androidx.constraintlayout.helper.widget

import app.drama.PendingSdkWork
import app.player.DramaLauncher
import com.bytedance.sdk.djx.DJXSdk
import com.sh.jgdj.R
import play.PlayController

/**
 * Case 27: once the drama SDK is initialised, its drama feed is the home view, whose dramas open in the
 * player, and it goes into the Home tab's container.
 * Case 28: the drama SDK has started, so the waiting request is sent.
 */
class DramaSdkReadyTask(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            27 -> {
                val playController = target as PlayController
                val activity = playController.mMainActivity
                playController.homeView = DJXSdk.factory().createDramaFeed(activity) { DramaLauncher.openDrama(activity, it.id) }
                playController.attachContent(playController.homeView, R.id.home_content)
            }
            28 -> (target as PendingSdkWork).send()
        }
    }
}
