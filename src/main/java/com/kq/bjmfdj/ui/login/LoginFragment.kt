/*
 * Builds the login page in code from an agreement checkbox and a one-tap button. Checking the box
 * hands over to the FollowCallback, and unchecking clears the quick-agreement flag in
 * LoginViewModel. The button calls startLogin, which goes ahead only while that flag is set, gets
 * a code from QuickSignIn and logs in with it. The page finishes its activity once the shared post
 * view model reports a login.
 */
package com.kq.bjmfdj.ui.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tasks.FollowCallback
import com.signin.QuickSignIn

/** Login page: one-tap sign-in once the agreement is accepted. */
class LoginFragment : Fragment() {
    lateinit var mLoginViewModel: LoginViewModel
    private val agreement = FollowCallback(true, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        val agree = CheckBox(inflater.context)
        agree.text = "我已阅读并同意用户协议和隐私政策"
        agree.setOnCheckedChangeListener { _, checked ->
            if (checked) agreement.onPositive("") else {
                // Both the plain flag, which startLogin reads, and its LiveData are reset.
                mLoginViewModel.quickAgreed = false
                mLoginViewModel.quickAgreedData.postValue(false)
            }
        }
        val login = Button(inflater.context)
        login.text = "一键登录"
        login.setOnClickListener { startLogin(this) }
        root.addView(agree)
        root.addView(login)
        mLoginViewModel.loginResultObserve()
        return root
    }

    private fun LoginViewModel.loginResultObserve() {
        // The observer is tied to the view lifecycle, so it goes away with the view. Only true
        // finishes the activity; false or null leaves the page open.
        app.reward.AppViewModels.postViewModel.isLogin.observe(viewLifecycleOwner) {
            if (it == true) activity?.finish()
        }
    }

    companion object {
        /** Signs in only once the agreement is accepted; the sign-in service then hands over the code. */
        @JvmStatic
        fun startLogin(fragment: LoginFragment) {
            val viewModel = fragment.mLoginViewModel
            // Without agreement, a tap does nothing and shows no message.
            if (!viewModel.quickAgreed) return
            val activity = fragment.requireActivity()
            QuickSignIn.requestCode(activity) { code ->
                viewModel.login("", code, "", activity, 2)
            }
        }
    }
}
