/*
 * Binds a gold task to a card view and hides the card while there is no task.
 */
package app.card

import android.view.View
import android.widget.TextView
import com.kq.bjmfdj.data.GoldTask
import com.sh.jgdj.R

/** A gold-task card's views: its award text and its step time (tvXsjmTime). */
class GoldCardBinder(private val root: View) {
    var task: GoldTask? = null

    fun rootView(): View = root

    companion object {
        @JvmStatic
        fun onGoldTask(binder: GoldCardBinder, task: GoldTask?) {
            binder.task = task
            // A null task hides the card and leaves its award text as it was.
            binder.root.visibility = if (task == null) View.GONE else View.VISIBLE
            if (task != null) binder.root.findViewById<TextView>(R.id.tvXsjmPrice)?.text = task.award_show
        }
    }
}
