package com.kq.bjmfdj.ui.welfare.average

import androidx.appcompat.app.AppCompatActivity

/** Screen of the average-watch welfare task; opened with a "type" extra. */
class AverageTaskActivity : AppCompatActivity()
