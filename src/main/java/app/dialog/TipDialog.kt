/*
 * Builds a tip from dialog_tip; either button hands its own label text to onClickListener, then
 * dismisses, so the listener may be left null.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.sh.jgdj.R

/** A tip: title, message, and the buttons, which tell [onClickListener] and close. */
class TipDialog(context: Context) : Dialog(context) {
    var title: String = ""

    var onClickListener: ConfirmCallback? = null

    init {
        setContentView(R.layout.dialog_tip)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { view ->
            onClickListener?.onPositive((view as TextView).text.toString())
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { view ->
            onClickListener?.onNegative((view as TextView).text.toString())
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The title is applied on each start, so it must be set before show(); a change made while
        // showing appears only on the next start.
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun hideCancel() {
        // Hides only the cancel button, leaving confirm as the single choice.
        findViewById<View>(R.id.tvCancel).visibility = View.GONE
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.tvContent).text = message
    }
}
