/*
 * Process-wide singleton holding session options, a dispatcher that forwards event strings to one
 * optional listener, and a weak reference to the bound activity.
 */
package play

import android.app.Activity
import java.lang.ref.WeakReference

/** Watches the play session of the bound activity and passes session events to its listener. */
class SessionMonitor private constructor() {
    class Options {
        var mode: SessionMode = SessionMode.DEFAULT
    }

    class Dispatcher {
        var listener: ((String) -> Unit)? = null

        fun dispatch(event: String) {
            listener?.invoke(event)
        }
    }

    val options = Options()
    val dispatcher = Dispatcher()
    /**
     * Weak, so binding does not keep the activity alive; boundActivity is null before bind or once
     * the activity is collected.
     */
    private var activity: WeakReference<Activity>? = null

    val boundActivity: Activity?
        get() = activity?.get()

    fun bind(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    companion object {
        @JvmStatic
        val instance by lazy { SessionMonitor() }
    }
}
