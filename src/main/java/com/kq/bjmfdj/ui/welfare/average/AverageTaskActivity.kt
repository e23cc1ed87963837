package com.kq.bjmfdj.ui.welfare.average

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Screen of the average-watch welfare task; opened with a "type" extra. It shows AverageTaskFragment. */
class AverageTaskActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AverageTaskFragment()).commit()
        }
    }
}
