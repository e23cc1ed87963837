package com.kq.bjmfdj.ui.income

import androidx.appcompat.app.AppCompatActivity

/** Income screen; opened with a "type" extra. */
class InComeActivity : AppCompatActivity() {
    companion object {
        /** Extra key of the tab to open. */
        const val marker = "type"
    }
}
