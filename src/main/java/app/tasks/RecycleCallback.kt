package app.tasks

import android.os.Handler
import android.os.Message

/** Recycles the resource of a deferred recycle message (what = 1) on the handler's thread. */
class RecycleCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as RecyclableResource).recycle()
        return true
    }
}
