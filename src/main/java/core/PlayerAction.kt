package core

import android.widget.TextView
import app.drama.PlayerState
import com.sh.jgdj.R

/** Runs after a speed is chosen. 1: the speed button shows the chosen speed. */
class PlayerAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        val state = PlayerState.instance
        val label = state.activity?.findViewById<android.view.ViewGroup>(R.id.dj_speed)?.getChildAt(0) as? TextView ?: return
        label.text = if (state.speed == 1.0f) "倍速" else "${state.speed}X"
    }
}
