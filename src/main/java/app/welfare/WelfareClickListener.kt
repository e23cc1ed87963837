package app.welfare

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.bridge.CallbackBridge
import app.flow.FlowHelper
import app.network.TokenStore
import app.oaid.VendorIdProvider
import app.reward.AppViewModels
import app.reward.AppStore
import app.reward.UnbindAlipayAction
import callbacks.DeviceIdSupplier
import com.sh.jgdj.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import util.LinkSpan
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
                7 -> {
                    // The button turns the next card as a card's own tap does (PostCollectorHolder 5).
                    owner.mFragment.turnCardAdapter?.loading = true
                    owner.doGetData()
                }
                else -> Log.i(TAG, "controller click $code")
            }
            return
        }
        when (code) {
            0 -> AppStore.completeTask(100, null, null)
            1 -> AppStore.completeTask(101, null, null)
            2 -> AppStore.completeTask(102, null, null)
            3 -> unbindAlipay(owner as WelfareFragment)
            4 -> DeviceIdSupplier.startInComeActivity((owner as WelfareFragment).requireActivity())
            5, 6, 12, 13 -> VendorIdProvider.startInComeDetail((owner as WelfareFragment).requireActivity())
            7 -> AppStore.completeTask(113, null, null)
            8 -> AppStore.completeTask(115, null, null)
            // The average rows open the pool's page, which runs the divide task.
            9, 10 -> VendorIdProvider.startAverageTask((owner as WelfareFragment).requireActivity())
            // Log out as the settings' log out does (the main screen logs the user out).
            11 -> CallbackBridge(0, owner).logoutUpdate()
            14 -> if (v != null) LinkSpan().onClick(v)
            15 -> AppStore.completeTask(109, null, null)
            16 -> AppStore.completeTask(110, null, null)
            17 -> AppStore.completeTask(111, null, null)
            else -> Log.i(TAG, "fragment click $code")
        }
    }

    /** Unbinds the Alipay account on the server; the answer is shown as a toast. */
    private fun unbindAlipay(fragment: WelfareFragment) {
        val context = fragment.requireContext().applicationContext
        val viewModel = AppViewModels.postViewModel
        viewModel.viewModelScope.launch {
            val response = try {
                UnbindAlipayAction(TokenStore.get())(FlowHelper.api)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "alipay unbind failed", e)
                return@launch
            }
            val text = if (response.code == 1) context.getString(R.string.income_alipay_unbound) else response.msg
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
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
