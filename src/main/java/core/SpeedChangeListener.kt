package core

import app.drama.DramaSdkManager
import app.drama.PlayerState

/** The speed chosen in the speed dialog becomes the player's playback speed. */
class SpeedChangeListener(val state: PlayerState) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        state.speed = speed
        DramaSdkManager.instance.repository.widget?.setSpeed(speed)
    }
}
