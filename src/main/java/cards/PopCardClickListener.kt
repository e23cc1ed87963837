/*
 * Routes the meal-subsidy popup's clicks by kind. Each click acts on the live fragment and the
 * shared MealTaskManager status.
 */
package cards

import android.view.View
import app.drama.ResultCallback
import app.reward.AppStore
import app.welfare.MealStatus
import app.welfare.MealTaskManager
import com.kq.bjmfdj.ui.popCard.PopCardFragment

/** Clicks of the meal-subsidy popup. 0: close. 1: claim the claimable meal (coin sound on success). 2: the reminder switch. */
class PopCardClickListener(val fragment: PopCardFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // parentFragmentManager is only touched while the fragment is added, because it throws
            // once the fragment is detached.
            0 -> if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
            1 -> {
                val status = MealTaskManager.lazyHolder.value.mealStatus
                // In Wait or WaitTomorrow the click sends nothing.
                if (status == MealStatus.CanGetCur || status == MealStatus.CanGetLast) {
                    AppStore.completeTask(104, null, object : ResultCallback {
                        override fun onResult(result: Any?) {
                            // Only a Boolean true plays the sound; null or any other result stays
                            // silent.
                            if (result == true) fragment.player?.start()
                        }
                    })
                }
            }
            else -> fragment.binding?.switchRemind?.toggle()
        }
    }
}
