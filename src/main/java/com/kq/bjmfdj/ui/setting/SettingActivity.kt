package com.kq.bjmfdj.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kq.bjmfdj.base.BaseActivity

/** Hosts the settings screen; its feedback and account-cancel pages open over it, and back returns to it. */
class SettingActivity : BaseActivity() {
    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this)
        container.id = android.R.id.content + 1
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, SettingFragment()).commit()
        }
    }

    /** Shows [page] over the settings list. */
    fun open(page: Fragment) {
        supportFragmentManager.beginTransaction().replace(container.id, page).addToBackStack(null).commit()
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }
}
