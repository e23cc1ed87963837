package app.welfare

import com.kq.bjmfdj.data.GoldTask

/** A meal task (104) from the main status applied to the meal manager. */
class TaskFlowObserver(@JvmField val manager: MealTaskManager, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val task = value as? GoldTask ?: return
        if (task.base_id == 104) manager.applyTask(task)
    }
}
