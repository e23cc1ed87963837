/*
 * Builds a circular linked list of meal nodes from a meal gold task. From the current hour it
 * works out the current meal, the claimable meal and an overall MealStatus. applyTask rebuilds
 * this state on each call and notifies observers through liveStatus. currentMealName turns the
 * current node's index into a meal label.
 */
package app.welfare

import androidx.lifecycle.MutableLiveData
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask104
import com.kq.bjmfdj.data.GoldTask104Per
import java.time.LocalTime
import holder.AppContextHolder

class MealTaskManager {
    // 首个餐
    var firstMeal: MealNode? = null
    // 当前餐
    var currentMeal: MealNode? = null
    // 可领奖的餐
    var claimableMeal: MealNode? = null

    var mealStatus = MealStatus.Wait
    val liveStatus = MutableLiveData<String>()
    lateinit var taskDetail: h7.TaskDetail
    var initialized = false
    var resultHolder: (() -> Unit)? = null

    fun applyTask(task: GoldTask) {
        // When the detail is not a GoldTask104 or has no award list, the method returns early and
        // leaves the earlier state untouched.
        val awardList = (task.detail as GoldTask104?)?.award ?: return
        mealStatus = MealStatus.Wait
        claimableMeal = null
        currentMeal = null
        firstMeal = null
        val hourNow = LocalTime.now().hour
        var index = 0
        var node: MealNode? = null
        for (s in awardList) {
            val curNode = MealNode()
            curNode.award = s
            curNode.index = index++
            if (node != null) {
                node.next = curNode
                // A node becomes current when the hour is at or past the previous meal's end and
                // before its own end. For example, at hour 10, with breakfast ending at 9 and
                // lunch at 13, lunch is current.
                if ((node.award as GoldTask104Per).end.toInt() <= hourNow && hourNow < s.end.toInt()) {
                    currentMeal = curNode
                }
            }
            // The checks run in list order, so a later meal's match overwrites the status set by
            // an earlier one.
            if (hourNow >= s.start.toInt() && hourNow < s.end.toInt() && s.status == 1) {
                mealStatus = MealStatus.CanGetCur
            }
            if (s.status == 2) {
                mealStatus = MealStatus.CanGetLast
                claimableMeal = curNode
            }
            if (firstMeal == null) {
                firstMeal = curNode
            }
            node = curNode
        }
        if (node != null) {
            // 首尾相连，最后一餐之后回到第一餐
            node.next = firstMeal
            // From the final meal's end hour on, nothing remains for today.
            if ((node.award as GoldTask104Per).end.toInt() <= LocalTime.now().hour) {
                mealStatus = MealStatus.WaitTomorrow
            }
        }
        // Before the first meal's window no node matches, so the first meal is used.
        if (currentMeal == null) {
            currentMeal = firstMeal
        }
        // Only the first applyTask call posts TaskRunnable to the global handler.
        if (!initialized) {
            initialized = true
            AppContextHolder.getGlobalHandler().post(TaskRunnable(0, this))
        }
        // The Wait status posts nothing; any other status notifies observers with an empty string.
        if (mealStatus != MealStatus.Wait) {
            liveStatus.postValue("")
        }
    }

    fun currentMealName(): String {
        val nodeIdx = currentMeal?.let {
            var idx = it.index
            // 当前餐已领取时显示下一餐
            if ((it.award as GoldTask104Per).status == 3) {
                idx = it.next!!.index
            }
            idx
        } ?: return ""

        // Indexes 0 to 2 name breakfast, lunch and dinner; every other index gets the late-night
        // snack label.
        return when (nodeIdx) {
            0 -> "早饭"
            1 -> "午饭"
            2 -> "晚饭"
            else -> "夜宵"
        }
    }

    companion object {
        val lazyHolder = lazy { MealTaskManager() }
    }
}
