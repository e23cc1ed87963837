package timer

import session.PlaySessionManager
import java.util.TimerTask

/** Timer work chosen by [type]: 0 starts the play session. */
class DelayedTask(val type: Int) : TimerTask() {
    override fun run() {
        when (type) {
            0 -> PlaySessionManager.instance.start()
        }
    }
}
