package y6

import android.view.View
import app.drama.DramaHelper
import app.drama.ResultCallback
import com.kq.bjmfdj.ui.my.MyFragment
import com.kq.bjmfdj.ui.login.LoginActivity
import com.kq.bjmfdj.ui.setting.SettingActivity
import util.AppUtils

/**
 * Clicks of the My tab. 0 confirm delete of the selected followed dramas, 1 toolbar user info,
 * 2 delete all history, 3 confirm delete all, 4 enter edit mode, 5 finish edit mode, 6 delete the
 * selected, 7 select all, 8/9 settings, 10 log out, 11 user header.
 */
class ClickAction(val fragment: MyFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val items = fragment.adapter?.items ?: return
                val utils = AppUtils.getInstance()
                for (item in items) {
                    if (item.selected) utils.removeReserveTheater(item.dramaId)
                }
                fragment.setEditMode(false)
                fragment.deleteAllHistory()
            }
            1, 11 -> if (fragment.viewModel.isLogin.value == true) fragment.openUserInfo()
                else LoginActivity.startActivity(fragment.requireActivity(), false)
            2 -> fragment.deleteAllDialog?.show()
            3 -> DramaHelper.clearHistory(object : ResultCallback {
                override fun onResult(result: Any?) {
                    fragment.deleteAllHistory()
                }
            })
            4 -> fragment.setEditMode(true)
            5 -> fragment.setEditMode(false)
            6 -> fragment.deleteDialog?.show()
            7 -> {
                fragment.selectAll = !fragment.selectAll
                fragment.updateSelectAllState()
            }
            8, 9 -> SettingActivity.startActivity(fragment.requireActivity())
            10 -> fragment.logout()
        }
    }
}
