/*
 * Passes a non-null GoldTask to the owner's applyTask and ignores null; both kinds take the same
 * path.
 */
package app.welfare

import com.kq.bjmfdj.data.GoldTask

class MealTaskCallback(val owner: MealTaskManager, val kind: Int) : (GoldTask?) -> Unit {
    override fun invoke(value: GoldTask?) {
        when (kind) {
            0 -> { val task = value; if (task != null) owner.applyTask(task) }
            else -> { val task = value; if (task != null) owner.applyTask(task) }
        }
    }
}
