package com.kq.bjmfdj.ui.setting.logout

import androidx.fragment.app.Fragment
import app.network.TokenStore

/** The account cancellation screen. */
class LogoutFragment : Fragment() {
    companion object {
        /** Drops the stored token and closes the screen. */
        fun logout(fragment: LogoutFragment) {
            TokenStore.clear()
            fragment.activity?.finish()
        }
    }
}
