package com.kq.bjmfdj.ui.setting.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bridge.CallbackBridge
import app.dialog.TipDialog
import com.sh.jgdj.R

/** The account cancellation screen: the confirm button asks once more, then cancels. */
class LogoutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_logout, container, false)
        view.findViewById<View>(R.id.tvCancelConfirm).setOnClickListener {
            val dialog = TipDialog(requireContext())
            dialog.title = getString(R.string.setting_cancel_account)
            dialog.setMessage(getString(R.string.cancel_account_message))
            dialog.hideCancel()
            dialog.onClickListener = CallbackBridge(10, this)
            dialog.show()
        }
        return view
    }

    companion object {
        /** Logs out as the settings' log out does: back to the main screen, which logs the user out (isFinish). */
        fun logout(fragment: LogoutFragment) = CallbackBridge(0, fragment).logoutUpdate()
    }
}
