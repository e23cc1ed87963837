/*
 * Keeps the player's speed dialog as process-wide state. showSpeedDialog shows the cached dialog
 * when its context check passes; otherwise createDialog builds a new dialog and caches it with its
 * adapter. A row tap calls speedListener with the speed, runs speedAction, then dismisses the
 * dialog.
 */
package speed

import android.app.Activity
import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sh.jgdj.R

/** The player's speed dialog: its list, the chosen speed's listener and the action run after a choice. */
object SpeedChooser {
    /** Position of 1.0X in [speeds]. */
    const val DEFAULT_POSITION = 4
    /**
     * Order matters: DEFAULT_POSITION 4 indexes 1.0f here, so reordering this list means updating
     * that constant.
     */
    val speeds = listOf(3.0f, 2.0f, 1.5f, 1.25f, 1.0f, 0.75f)

    var speedListener: ((Float) -> Unit)? = null
    var speedDialog: Dialog? = null
    var speedAdapter: SpeedListAdapter? = null
    var speedAction: (() -> Unit)? = null

    @JvmStatic
    fun showSpeedDialog(activity: Activity) {
        val dialog = speedDialog?.takeIf { it.context === activity } ?: createDialog(activity)
        dialog.show()
    }

    private fun createDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_speed)
        val adapter = SpeedListAdapter(speeds) { speed ->
            speedListener?.invoke(speed)
            speedAction?.invoke()
            dialog.dismiss()
        }
        val list = dialog.findViewById<RecyclerView>(R.id.rvSpeed)!!
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        speedAdapter = adapter
        speedDialog = dialog
        return dialog
    }
}
