/*
 * Logs each session event at debug level once playController is initialized; earlier events are
 * dropped.
 */
package events

import android.util.Log
import play.PlayController

/** Receives the main screen's session events. */
class PlayEventListener(val kind: Int, private val playController: PlayController) : (String) -> Unit {
    override fun invoke(event: String) {
        if (playController.initialized) Log.d("PlayEvent", event)
    }
}
