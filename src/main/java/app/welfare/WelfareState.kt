package app.welfare

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.helper.FragmentHelper
import app.reward.AppStore
import com.kq.bjmfdj.data.GoldBonusCardPer
import com.kq.bjmfdj.data.GoldTask
import com.kq.bjmfdj.ui.welfare.WelfareFragment
import dialog.ConfirmDialog
import dialog.TaskDialog

/**
 * The welfare screen's shared state: its fragment, the average-pool status, the new-user flags,
 * and the claims made from its rows. stateData gets the base_id of each claim when it is sent.
 */
class WelfareState {
    var fragment: WelfareFragment? = null
    val mFragment: WelfareFragment get() = fragment!!
    var helper: FragmentHelper? = null
    val stateData = MutableLiveData<Any?>()
    var taskStatus = 0
    var needRefresh = true
    var stage = 0
    var bonusPer: GoldBonusCardPer? = null
    var bonusDialog: ConfirmDialog? = null
    var xsjmClickListener: ((Any?) -> Unit)? = null

    fun claimTask(task: GoldTask) {
        stateData.postValue(task.base_id)
        AppStore.completeTask(task.base_id, null, null)
    }

    /** Asks to confirm the card's price, then buys it from the in-app cash balance. */
    fun claimBonusCard(per: GoldBonusCardPer) {
        bonusPer = per
        val context = fragment?.context ?: return
        val dialog = bonusDialog ?: ConfirmDialog(context, 0).also { bonusDialog = it }
        dialog.mContent = String.format("%s ￥%.2f", per.name, per.price)
        dialog.mListener = View.OnClickListener { AppStore.buyBonusCard(null, per.id) }
        dialog.show()
    }

    fun showNewUserDialog() {
        val context = fragment?.context ?: return
        val dialog = TaskDialog(context)
        dialog.initView()
        dialog.show()
    }

    companion object {
        @JvmField
        val lazyHolder = lazy { WelfareState() }
    }
}
