/*
 * Hosts LoginFragment in a FrameLayout built in code. startActivity opens this screen with the
 * fromTask flag as an extra.
 */
package com.kq.bjmfdj.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.kq.bjmfdj.base.BaseActivity

/** Hosts the login page. */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The container needs an id for the fragment transaction. The id is derived from
        // android.R.id.content.
        container.id = android.R.id.content + 1
        setContentView(container)
        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, LoginFragment()).commit()
        }
    }

    companion object {
        const val EXTRA_FROM_TASK = "fromTask"

        @JvmStatic
        fun startActivity(activity: Activity, fromTask: Boolean) {
            activity.startActivity(Intent(activity, LoginActivity::class.java).putExtra(EXTRA_FROM_TASK, fromTask))
        }
    }
}
