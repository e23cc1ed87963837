package com.kq.bjmfdj.ui.income.detail

import androidx.appcompat.app.AppCompatActivity

/** Income detail screen; the "type" extra names the tab to open. */
class InComeDetailActivity : AppCompatActivity()
