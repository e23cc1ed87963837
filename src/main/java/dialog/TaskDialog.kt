/*
 * Builds a one-button dialog whose title comes from type (1 gives the sign-in title, any other
 * value the task title). Set type before calling initView, because the title is read only there.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.sh.jgdj.R

/**
 * Welfare task dialog; type 1 is the sign-in dialog.
 */
class TaskDialog(context: Context) : Dialog(context) {
    @JvmField
    var type = 0

    fun initView() {
        setContentView(R.layout.dialog_task)
        findViewById<TextView>(R.id.tvTitle)!!.setText(
            if (type == 1) R.string.welfare_sign_in_title else R.string.welfare_task_title
        )
        // The confirm button only dismisses the dialog and runs no other action.
        findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener { dismiss() }
    }
}
