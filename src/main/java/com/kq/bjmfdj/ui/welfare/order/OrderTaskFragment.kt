package com.kq.bjmfdj.ui.welfare.order

import androidx.fragment.app.Fragment
import app.reward.AppStore
import com.kq.bjmfdj.data.GoldTask

/** The calendar-order task page (task 112): taskHelper keeps the task it shows. */
class OrderTaskFragment : Fragment() {
    val taskHelper = TaskHelper()

    /** Stops the order countdown (DispatchRunnable's loop reads it once a second). */
    @Volatile
    var countdownStopped = false

    /** Set while a start of the task waits for the server's answer. */
    var pending = false

    /**
     * The task can start when no start of it is waiting and the page shows a task; [type] is where
     * the start comes from (10: the confirm dialog), not a base_id.
     */
    fun canStartTask(type: Int): Boolean = !pending && taskHelper.task != null

    fun startTask() {
        pending = true
        AppStore.completeTask(taskHelper.task?.base_id ?: return, null, null)
    }

    /** Fetches the task again; [force] also ends a waiting start. */
    fun refresh(force: Boolean) {
        if (force) pending = false
        AppStore.requestTask(null, taskHelper.task?.base_id ?: return)
    }

    class TaskHelper {
        var task: GoldTask? = null

        fun update(task: GoldTask) {
            this.task = task
        }
    }
}
