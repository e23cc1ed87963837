package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kq.bjmfdj.data.GoldBonusCardPer
import com.sh.jgdj.R

/**
 * Confirm dialog: shows mContent; the confirm button calls mListener, then closes.
 */
class ConfirmDialog(context: Context, @JvmField val type: Int) : Dialog(context) {
    @JvmField
    var mContent: String = ""

    @JvmField
    var mListener: View.OnClickListener? = null

    /** The bonus card to confirm: its name and price become the content. */
    var per: GoldBonusCardPer? = null
        set(value) {
            field = value
            if (value != null) mContent = String.format("%s ￥%.2f", value.name, value.price)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener { view ->
            mListener?.onClick(view)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tvContent)!!.text = mContent
    }
}
