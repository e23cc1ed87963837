package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.sh.jgdj.R
import prefs.EventLogger

/** Wait-time reward dialog on the main screen: shows the coins to claim; the button calls clickListener; 不再提示 opts out. */
class WaitTimeDialog(context: Context) : Dialog(context) {
    var curIcon: String = ""
    var clickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wait_time)
        findViewById<TextView>(R.id.tvWaitClose)!!.setOnClickListener { dismiss() }
        // 不再提示: the player no longer offers the dialog (CheckWaitDialog).
        findViewById<CheckBox>(R.id.cbWaitNoAsk)!!.setOnCheckedChangeListener { _, checked ->
            EventLogger.get("").sp.edit().putBoolean("CheckWaitDialog", checked).apply()
        }
        findViewById<TextView>(R.id.tvWaitGet)!!.setOnClickListener { view ->
            clickListener?.onClick(view)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tvWaitCoins)!!.text = "+$curIcon"
    }
}
