package com.kq.bjmfdj.ui.welfare.order

import androidx.fragment.app.Fragment
import com.kq.bjmfdj.data.GoldTask

/** The calendar-order task page (task 112): taskHelper keeps the task it shows. */
class OrderTaskFragment : Fragment() {
    val taskHelper = TaskHelper()

    class TaskHelper {
        var task: GoldTask? = null

        fun update(task: GoldTask) {
            this.task = task
        }
    }
}
