package androidx.profileinstaller

import app.drama.DramaSdkManager
import handlers.DramaCallback
import util.AppUtils

/** Loads the played drama's record: reports whether it is followed. */
class a_2(val dramaId: Int, val manager: DramaSdkManager, val callback: DramaCallback) : Runnable {
    override fun run() {
        callback.invoke(AppUtils.getInstance().isFollowed(dramaId.toLong()))
    }
}
