package com.kq.bjmfdj.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        v1.h_2.init(applicationContext)
        v1.n_2.g.attach(application)
        super.onCreate(savedInstanceState)
    }
}
