/*
 * start() records the start time and gives ConvertEvent a new random session id, replacing any
 * earlier one.
 */
package session

import tasks.ConvertEvent
import java.util.UUID

/** Starts the conversion play session. */
class PlaySessionManager {
    var startTime = 0L
        private set

    fun start() {
        startTime = System.currentTimeMillis()
        ConvertEvent.session = UUID.randomUUID().toString()
    }

    companion object {
        val instance: PlaySessionManager by lazy { PlaySessionManager() }
    }
}
