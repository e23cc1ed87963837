package com.kq.bjmfdj.ui.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bridge.CallbackBridge
import com.kq.bjmfdj.ui.setting.feedback.FeedBackFragment
import com.kq.bjmfdj.ui.setting.logout.LogoutFragment
import com.sh.jgdj.R

/** The settings screen: feedback, account cancel and log out; its handler takes the screen's messages on the main thread. */
class SettingFragment : Fragment() {
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        val host = requireActivity() as SettingActivity
        view.findViewById<View>(R.id.tvFeedback).setOnClickListener { host.open(FeedBackFragment()) }
        view.findViewById<View>(R.id.tvCancelAccount).setOnClickListener { host.open(LogoutFragment()) }
        // Log out goes back to the main screen, which logs the user out (isFinish).
        view.findViewById<View>(R.id.tvLogout).setOnClickListener { CallbackBridge(0, this).logoutUpdate() }
        return view
    }
}
