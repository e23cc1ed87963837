/*
 * Every subclass's onCreate inits SharedPrefsStore and attaches ActivityLifecycleDispatcher to the
 * application before the superclass onCreate runs.
 */
package com.kq.bjmfdj.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        v1.SharedPrefsStore.init(applicationContext)
        v1.ActivityLifecycleDispatcher.instance.attach(application)
        super.onCreate(savedInstanceState)
    }
}
