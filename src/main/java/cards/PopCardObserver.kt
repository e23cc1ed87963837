/*
 * Feeds the meal-subsidy popup. Kind 0 replaces the shared CardItems list with task 104's meals.
 * Any other kind rewrites the card button from MealTaskManager's status. Both kinds then redraw
 * the card adapter.
 */
package cards

import app.welfare.MealStatus
import app.welfare.MealTaskManager
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.data.GoldTask104
import com.kq.bjmfdj.ui.popCard.PopCardFragment

/**
 * Observers of the meal-subsidy popup. 0: task 104 arrived, its meals go on the cards. 1: the meal
 * state or countdown changed, the card button shows it.
 */
class PopCardObserver(val fragment: PopCardFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null task, detail or award returns before the list is cleared, so the previous
                // cards stay shown.
                val award = ((value as GoldTask?)?.detail as GoldTask104?)?.award ?: return
                CardItems.items.clear()
                CardItems.items.addAll(award)
                fragment.adapter?.notifyDataSetChanged()
            }
            else -> {
                val binding = fragment.binding ?: return
                val manager = MealTaskManager.lazyHolder.value
                val meal = manager.currentMealName()
                val countdown = value as String?
                binding.tvCardBnt.text = when (manager.mealStatus) {
                    MealStatus.CanGetCur, MealStatus.CanGetLast -> "领取${meal}补贴"
                    MealStatus.WaitTomorrow -> "明日再来"
                    // With an empty countdown only the meal name shows. A countdown "01:20" and a
                    // meal M give "01:20后领取M补贴".
                    MealStatus.Wait -> if (countdown.isNullOrEmpty()) meal else "${countdown}后领取${meal}补贴"
                }
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
