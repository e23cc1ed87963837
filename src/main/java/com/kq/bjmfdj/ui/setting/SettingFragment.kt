package com.kq.bjmfdj.ui.setting

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/** The settings screen; its handler takes the screen's messages on the main thread. */
class SettingFragment : Fragment() {
    val handler = Handler(Looper.getMainLooper())
}
