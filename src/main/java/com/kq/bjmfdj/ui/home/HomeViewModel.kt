package com.kq.bjmfdj.ui.home

import androidx.lifecycle.ViewModel

/** The welfare screen's view model; it holds no state of its own. */
class HomeViewModel : ViewModel()
