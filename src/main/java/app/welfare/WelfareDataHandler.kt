package app.welfare

import app.common.Controllers
import app.reward.AppStore
import com.kq.bjmfdj.data.GoldTask104Per
import com.sh.jgdj.R
import config.GnConfigProvider
import task.WelfareTaskManager

/**
 * LiveData handlers of WelfareController: 0 a finished refresh, 1 user info (the bonus-time bar),
 * 5 the meal state or countdown (the meal-subsidy row), 6 a claim sent (the task list is stale;
 * the new-user block hides when both of its rows are gone); the others only need the screen to be
 * bound.
 */
class WelfareDataHandler(@JvmField val controller: WelfareController, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> GnConfigProvider.dataRefresher().loading = false
            1 -> WelfareController.showGoldBonusTime(controller)
            5 -> showMeal(value as String?)
            6 -> {
                WelfareTaskManager.instance.needsReload = true
                WelfareController.hideNewWelfareIfEmpty(controller)
            }
            7 -> AppStore.refreshAll(null)
        }
    }

    /**
     * The meal-subsidy row (104): its award, the meal state or the countdown to the next meal, and
     * the button that opens the popup.
     */
    private fun showMeal(countdown: String?) {
        val fragment = controller.mFragment
        val daily = fragment.welfareBinding?.welfareDaily ?: return
        val manager = MealTaskManager.lazyHolder.value
        val meal = manager.currentMealName()
        daily.tvFdPrice.text = AppStore.mainStatus.value?.award_show ?: ""
        daily.tvFdTime.text = if (countdown.isNullOrEmpty()) meal
            else fragment.getString(R.string.welfare_meal_time, countdown, meal)
        val claimed = (manager.currentMeal?.award as GoldTask104Per?)?.status == 3
        daily.tvFdGet.text = fragment.getString(when (manager.mealStatus) {
            MealStatus.CanGetCur, MealStatus.CanGetLast -> R.string.welfare_meal_get
            MealStatus.WaitTomorrow -> R.string.welfare_daily_bnt_next
            MealStatus.Wait -> if (claimed) R.string.welfare_meal_claimed else R.string.welfare_meal_wait
        })
    }
}
