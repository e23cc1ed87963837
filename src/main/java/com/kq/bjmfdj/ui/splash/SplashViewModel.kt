/*
 * Declares an empty ViewModel for the splash screen, holding no state.
 */
package com.kq.bjmfdj.ui.splash

import androidx.lifecycle.ViewModel

class SplashViewModel : ViewModel()
