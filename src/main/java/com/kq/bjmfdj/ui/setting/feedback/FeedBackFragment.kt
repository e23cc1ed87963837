package com.kq.bjmfdj.ui.setting.feedback

import androidx.fragment.app.Fragment

/** The feedback screen. */
class FeedBackFragment : Fragment()
