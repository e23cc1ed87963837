package app.welfare

import android.util.Log
import android.view.View
import app.reward.AppStore
import com.kq.bjmfdj.ui.popCard.PopCardFragment
import com.kq.bjmfdj.ui.welfare.WelfareFragment

/**
 * Clicks of the welfare screen. owner is the WelfareController (codes 0-7) or the WelfareFragment
 * (codes 0-17); each code is one row's action, most of them a claim of the row's task.
 */
class WelfareClickListener(@JvmField val owner: Any, @JvmField val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (owner is WelfareController) {
            when (code) {
                0 -> AppStore.completeTask(102, null, null)
                2 -> showMealCard(owner.mFragment)
                3 -> owner.mFragment.showPermissionDialog(false)
                4 -> AppStore.completeTask(116, null, null)
                5 -> AppStore.completeTask(100, null, null)
                6 -> AppStore.completeTask(101, null, null)
                7 -> owner.doGetData()
                else -> Log.i(TAG, "controller click $code")
            }
            return
        }
        when (code) {
            0 -> AppStore.completeTask(100, null, null)
            1 -> AppStore.completeTask(101, null, null)
            2 -> AppStore.completeTask(102, null, null)
            7 -> AppStore.completeTask(113, null, null)
            8 -> AppStore.completeTask(115, null, null)
            // The average rows open the pool's page, which runs the divide task.
            9, 10 -> app.oaid.VendorIdProvider.startAverageTask((owner as WelfareFragment).requireActivity())
            15 -> AppStore.completeTask(109, null, null)
            16 -> AppStore.completeTask(110, null, null)
            17 -> AppStore.completeTask(111, null, null)
            else -> Log.i(TAG, "fragment click $code")
        }
    }

    /** Opens the meal-subsidy popup over the welfare screen. */
    private fun showMealCard(fragment: WelfareFragment) {
        if (!fragment.isAdded) return
        fragment.parentFragmentManager.beginTransaction()
            .add(android.R.id.content, PopCardFragment(), "PopCardFragment")
            .addToBackStack("PopCardFragment")
            .commitAllowingStateLoss()
    }

    companion object {
        private const val TAG = "WelfareClickListener"
    }
}
